/*
 * Opens a PDF from a local cache file whose name comes from the URL's last path segment; nothing
 * is downloaded, and null is returned when that file is absent.
 */
package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

public class UrlSource implements DocumentSource {

    public File cacheFile;
    public String url;

    public UrlSource(String url) {
        this.url = url;
    }

    @Override
    public PdfDocument createDocument(Context context, PdfiumCore pdfiumCore, String password) throws IOException {
        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache/";
        int i = url.lastIndexOf("/");
        // The leading "/" is kept, and File joins it under cacheDir, so ".../docs/a.pdf" maps to
        // PDFViewCache/a.pdf; a URL with no "/" makes substring(-1) throw.
        String fileName = url.substring(i);
        cacheFile = new File(cacheDir, fileName);

        // 仅打开已缓存的文件，否则返回 null
        if (cacheFile.exists()) {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY);
            return pdfiumCore.newDocument(pfd, password);
        }
        return null;
    }
}
