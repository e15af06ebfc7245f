/*
 * Downloads a URL into a directory through one shared OkHttpClient. download enqueues a GET, and
 * on response it creates the directory and writes the body to a file named after the URL's last
 * path segment. The listener gets percentage progress per chunk, then the file or a failure. These
 * callbacks run on OkHttp's callback thread, not the caller's, and the file name is derived the
 * same way UrlSource derives its cache name.
 */
package com.github.barteksc.pdfviewer.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Created on the first getInstance call and reused afterwards, so every download shares one
     * client.
     */
    public static DownloadUtil instance;
    public final OkHttpClient client;

    public static DownloadUtil getInstance() {
        if (instance == null)
            instance = new DownloadUtil();
        return instance;
    }

    public DownloadUtil() {
        this.client = new OkHttpClient();
    }

    public void download(String url, final String directory, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request)
            .enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onDownloadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    try {
                        is = response.body().byteStream();
                        // A non-2xx response reports failure and returns; finally still closes the
                        // body stream.
                        if (!response.isSuccessful()) {
                            listener.onDownloadFailed();
                            return;
                        }
                        // This runs inside the try, so an IOException here reaches
                        // onDownloadFailed and the body is closed in finally.
                        ensureDirectoryOf(DownloadUtil.this, directory);
                        // contentLength is -1 when the server sends no length, and the progress
                        // values then come out negative.
                        final long total = response.body().contentLength();
                        long sum = 0L;

                        int i = url.lastIndexOf("/");
                        String fileName = url.substring(i);

                        File file = new File(directory, fileName);
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // With total 10000, after the first 2048 bytes the progress is
                            // (int)(0.2048 * 100) = 20.
                            int progress = (int) (sum * 1.0f / total * 100);
                            //回调进度
                            listener.onDownloading(progress);
                        }
                        fos.flush();

                        listener.onDownloaded(file);
                    } catch (Exception e) {
                        listener.onDownloadFailed();
                    } finally {
                        // Close errors are swallowed so that a failed close cannot mask the result
                        // already reported.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
    }

    public static String ensureDirectoryOf(DownloadUtil downloadUtil, String directory) throws IOException {
        return downloadUtil.ensureDirectory(directory);
    }

    /**
     * mkdirs also returns false when the directory already exists, and createNewFile then does
     * nothing for that existing path; download ignores the returned path.
     */
    public final String ensureDirectory(String directory) throws IOException {
        File file = new File(directory);
        boolean rs = file.mkdirs();
        if (!rs) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * Progress runs from 0 to 100 when the length is known.
     */
    public interface OnDownloadListener {
        void onDownloaded(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
