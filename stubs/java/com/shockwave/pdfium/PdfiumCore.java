// Stands in for pdfium (the native PDF renderer, pdfium-android): reads page count and page
// sizes from the file's objects and renders every page as a blank white page.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.util.Size;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument doc = newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        doc.parcelFileDescriptor = fd;
        return doc;
    }

    /**
     * The password is ignored and encryption is never detected; pdfium opens encrypted files with
     * it and throws PdfPasswordException when it is missing or wrong.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String s = new String(data, StandardCharsets.ISO_8859_1);
        if (!s.startsWith("%PDF")) throw new IOException("File not in PDF format or corrupted.");
        Matcher pages = PAGES.matcher(s);
        float[] inherited = pages.find() ? box(object(s, pages.start())) : null;
        List<float[]> sizes = new ArrayList<>();
        // Pages are found by scanning the raw text for /Type /Page, so pages inside compressed
        // object streams are missed; pdfium reads the cross-reference data instead.
        for (Matcher m = PAGE.matcher(s); m.find(); ) {
            float[] b = box(object(s, m.start()));
            sizes.add(b != null ? b : inherited != null ? inherited : new float[]{595, 842});
        }
        PdfDocument doc = new PdfDocument();
        doc.pageSizes = sizes.toArray(new float[0][]);
        return doc;
    }

    /** The text of the indirect object holding position at. */
    private static String object(String s, int at) {
        int start = Math.max(0, s.lastIndexOf(" obj", at)), end = s.indexOf("endobj", at);
        return s.substring(start, end < 0 ? s.length() : end);
    }

    private static float[] box(String obj) {
        Matcher m = BOX.matcher(obj);
        if (!m.find()) return null;
        float[] v = new float[4];
        for (int i = 0; i < 4; i++) v[i] = Float.parseFloat(m.group(i + 1));
        return new float[]{Math.abs(v[2] - v[0]), Math.abs(v[3] - v[1])};
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.length;
    }

    /**
     * The page index serves as the handle, where pdfium returns a pointer to the opened native
     * page.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.openedPages.add(pageIndex);
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        float[] p = doc.pageSizes[index];
        return new Size((int) (p[0] * mCurrentDpi / 72), (int) (p[1] * mCurrentDpi / 72));
    }

    /** Paints the part of the page that falls on the bitmap; the page has no drawn content. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        if (!doc.openedPages.contains(pageIndex)) return;
        int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
        int x1 = Math.min(bitmap.getWidth(), startX + drawSizeX), y1 = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (x1 <= x0) return;
        int[] row = new int[x1 - x0];
        Arrays.fill(row, Color.WHITE);
        for (int y = y0; y < y1; y++) bitmap.setPixels(row, 0, row.length, x0, y, row.length, 1);
    }

    public void closeDocument(PdfDocument doc) {
        doc.openedPages.clear();
        try {
            if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
        doc.parcelFileDescriptor = null;
    }

    /**
     * Always empty, like the contents and links below; pdfium reads the document info, outline and
     * link annotations.
     */
    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page points (origin bottom-left) onto the device area drawn for the page. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] p = doc.pageSizes[pageIndex];
        float[] a = map(p, coords.left, coords.top, rotate), b = map(p, coords.right, coords.bottom, rotate);
        return new RectF(startX + a[0] * sizeX, startY + a[1] * sizeY, startX + b[0] * sizeX, startY + b[1] * sizeY);
    }

    private static float[] map(float[] page, float x, float y, int rotate) {
        float nx = x / page[0], ny = 1 - y / page[1];
        switch (rotate) {
            case 1: return new float[]{1 - ny, nx};
            case 2: return new float[]{1 - nx, 1 - ny};
            case 3: return new float[]{ny, 1 - nx};
            default: return new float[]{nx, ny};
        }
    }
}
