// Stands in for pdfium (the native PDF renderer, pdfium-android): a page size in pixels.
package com.shockwave.pdfium.util;

public class Size {
    private final int width, height;

    public Size(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
