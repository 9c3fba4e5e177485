/*
 * Tests PdfViewerActivity against LocalServer. The download button in the confirm dialog fetches
 * the served PDF, shows it and saves a copy. Bookmarks are stored under a key built from the URL.
 * Opening the same URL again skips the dialog and shows the saved copy. A 404 gives a toast and
 * closes the screen, and cancel closes it at once.
 */
package com.jalmerio.class12mathsSolution;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    /**
     * "name" carries the download URL and "fileo" a file name.
     */
    private static PdfViewerActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("name", url)
                .putExtra("fileo", "1.pdf");
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    private static PDFView pdf(PdfViewerActivity viewer) {
        return viewer.findViewById(R.id.pdfView);
    }

    /**
     * PDFBox writes a real two-page PDF in memory, so the viewer's page count can be checked
     * against a known value.
     */
    private static byte[] twoPagePdf() throws Exception {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(out);
            return out.toByteArray();
        }
    }

    @Test
    public void downloadsShowsAndReopensTheSavedCopy() throws Exception {
        try (LocalServer server = new LocalServer()) {
            byte[] body = twoPagePdf();
            String url = server.serve("/pdf_data/ch1.pdf", 200, body);
            PdfViewerActivity viewer = start(url);
            // btnSubmit1 in the confirm dialog starts the download. The dialog that appears next
            // is the progress dialog read on the following line.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit1).performClick();
            Dialog download = ShadowDialog.getLatestDialog();
            LocalServer.idleUntil(() -> pdf(viewer).getPageCount() > 0);

            assertEquals(2, pdf(viewer).getPageCount());
            assertEquals("100%", ((TextView) download.findViewById(R.id.progressText)).getText().toString());
            // The saved name is built from the URL's last segment "ch1.pdf", not from the fileo
            // extra "1.pdf". The file must be as long as the served body.
            File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ta_ch1.pdf.pdf");
            assertEquals(body.length, saved.length());
            viewer.findViewById(R.id.btnBookmark).performClick();
            // A bookmark is stored as the 0-based page index in string form, here "0".
            assertEquals(Collections.singleton("0"), viewer.getSharedPreferences("PDFViewerPrefs", 0)
                    .getStringSet("bookmarks_" + url, null));

            PdfViewerActivity again = start(url);
            // No new dialog appeared, so the second open found the saved copy and skipped the
            // confirm dialog.
            assertSame(download, ShadowDialog.getLatestDialog());
            LocalServer.idleUntil(() -> pdf(again).getPageCount() == 2);
            assertEquals(R.drawable.ic_bookmark_svgrepo_com__1_, PdfviewTest.iconOf(again, R.id.btnBookmark));

            // Night mode reloads the document, so the test waits for the reload and then checks
            // that page index 1 is kept.
            pdf(again).jumpTo(1);
            again.findViewById(R.id.btnNightMode).performClick();
            LocalServer.idleUntil(() -> pdf(again).getPageCount() > 0);
            ShadowLooper.idleMainLooper();
            assertEquals(1, pdf(again).getCurrentPage());
        }
    }

    @Test
    public void missingFileShowsDownloadFailedAndCloses() throws Exception {
        try (LocalServer server = new LocalServer()) {
            PdfViewerActivity viewer = start(server.serve("/pdf_data/gone.pdf", 404, new byte[0]));
            ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit1).performClick();
            LocalServer.idleUntil(viewer::isFinishing);
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cancelInConfirmDialogLeavesTheScreen() throws Exception {
        // cancel never starts a download, so a dead URL is enough here.
        PdfViewerActivity viewer = start(LocalServer.deadUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(viewer.isFinishing());
    }
}
