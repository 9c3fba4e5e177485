// Stand-in for pdfium, the PDF viewer's renderer, whose Android native libraries cannot load on
// the JVM: it opens the document with PDFBox, honours its password, and gives the page count and
// page sizes. It draws nothing.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
