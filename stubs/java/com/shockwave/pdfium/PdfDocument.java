// Stands in for pdfium (the native PDF renderer, pdfium-android): an opened document.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import java.util.HashSet;
import java.util.Set;

public class PdfDocument {
    ParcelFileDescriptor parcelFileDescriptor;
    /** Page sizes in points: {width, height} per page. */
    float[][] pageSizes;
    final Set<Integer> openedPages = new HashSet<>();

    PdfDocument() {}

    /**
     * Meta and Bookmark are empty here; the library's versions carry document info and bookmark
     * titles, pages and children.
     */
    public static class Meta {}

    public static class Bookmark {}

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds; this.destPageIdx = destPageIdx; this.uri = uri;
        }

        public RectF getBounds() { return bounds; }

        public Integer getDestPageIdx() { return destPageIdx; }

        public String getUri() { return uri; }
    }
}
