/*
 * Downloads a URL into a directory with one shared OkHttpClient held by a lazily created instance.
 * download enqueues a GET; the response body is streamed to a file named after the last URL
 * segment, with progress reported after each 2048-byte chunk, and the listener ends with
 * onDownloadSuccess or onDownloadFailed. OkHttp runs these callbacks on a background thread, so
 * listeners that touch views must switch to the main thread themselves.
 */
package com.calbemex.cxlp.ttwq.util;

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

    public static DownloadUtil instance;
    /**
     * One client reused for every download made through this instance.
     */
    public final OkHttpClient httpClient;

    public DownloadUtil() {
        httpClient = new OkHttpClient();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public interface OnDownloadListener {

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress download progress
         */
        void onDownloading(int progress);


        /**
         * download error
         */
        void onDownloadFailed();
    }

    public void download(final String url, final String saveDir,
                         final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {

            // Called if the request could not be executed due to cancellation, a connectivity problem or timeout.
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            // Called when the HTTP response was successfully returned by the remote server.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        // A non-2xx status is thrown here and caught below, turning it into
                        // onDownloadFailed.
                        throw new IOException("Unexpected code " + response.code());
                    }
                    String tempDir = createDirectory(saveDir);
                    long total = response.body().contentLength();

                    int index = url.lastIndexOf("/");
                    String fileName = url.substring(index);
                    File file = new File(tempDir, fileName);
                    fos = new FileOutputStream(file);

                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of the declared length: 4096 of 8192 bytes gives 50; small
                        // chunks can repeat the same value.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress); //update download progress
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    // Close errors are ignored so both streams get a close attempt.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public final String createDirectory(String path) throws IOException {
        File direct = new File(path);
        // mkdirs returns false when the directory already exists; the absolute path is returned
        // either way.
        if (!direct.mkdirs()) {
            direct.createNewFile();
        }
        return direct.getAbsolutePath();
    }

}
