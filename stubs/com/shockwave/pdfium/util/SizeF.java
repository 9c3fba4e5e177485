// Stand-in for pdfium, the PDF viewer's renderer, whose Android native libraries cannot load on
// the JVM: it opens the document with PDFBox, honours its password, and gives the page count and
// page sizes. It draws nothing.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
