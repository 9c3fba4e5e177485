// Stand-in for pdfium, the PDF viewer's renderer, whose Android native libraries cannot load on
// the JVM: it opens the document with PDFBox, honours its password, and gives the page count and
// page sizes. It draws nothing.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Throws PDFBox's InvalidPasswordException, an IOException, on a wrong password. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The document is read whole, so the descriptor, which is handed over, closes at once.
        try {
            return newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        } finally {
            fd.close();
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(Loader.loadPDF(data, password));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /**
     * Opens nothing and returns the index; pdfium returns a native page handle.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density; PDF sizes are in points of 1/72 inch. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = doc.document.getPage(index).getCropBox();
        return new Size(toPixels(box.getWidth()), toPixels(box.getHeight()));
    }

    private int toPixels(float points) {
        return Math.round(points * densityDpi / 72f);
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX,
            int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
            // Nothing is left to release.
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /** As nothing is drawn, no outline is read either. */
    public List<Object> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    /** As nothing is drawn, no link is read either. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /** Maps a rectangle in page points, origin bottom left, onto the page drawn at start, size. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY,
            int sizeX, int sizeY, int rotate, RectF coords) {
        // Ignores rotate, which pdfium applies; for a 612 by 792 point box drawn at 0,0 as 1224 by
        // 1584, sx = sy = 2, so left 72, top 720 map to x 144, y (792 - 720) * 2 = 144.
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        float sx = sizeX / box.getWidth();
        float sy = sizeY / box.getHeight();
        return new RectF(startX + coords.left * sx, startY + (box.getHeight() - coords.top) * sy,
                startX + coords.right * sx, startY + (box.getHeight() - coords.bottom) * sy);
    }
}
