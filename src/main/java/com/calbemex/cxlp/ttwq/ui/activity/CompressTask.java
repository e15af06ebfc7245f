/*
 * Compresses images one file at a time with Luban. Each task writes its file to the cache "image"
 * directory, adds the result path to a shared list, then takes the next task from a shared queue
 * and posts it on the handler. The task that finds the queue empty hands the collected paths to
 * TTUploadInfoActivity.startUpload. If no file compressed at all, it ends the activity's loading
 * state instead. The caller posts the first task and queues the rest.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.os.Handler;
import android.util.Log;

import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// Compresses one image, then posts the next queued task or starts the upload when none is left.
class CompressTask implements Runnable {

    final TTUploadInfoActivity activity;
    /**
     * Shared by every task in the batch. Paths are appended in the order the queue runs.
     */
    final ArrayList<String> compressedPaths;
    /**
     * Shared queue of tasks that have not started yet. A task that finds it empty on success is
     * the last one in the batch.
     */
    final LinkedList<Runnable> pending;
    final Handler handler;
    String filePath;

    CompressTask(TTUploadInfoActivity activity, String filePath, ArrayList<String> compressedPaths, LinkedList<Runnable> pending, Handler handler) {
        this.activity = activity;
        this.compressedPaths = compressedPaths;
        this.pending = pending;
        this.handler = handler;
        this.filePath = filePath;
    }

    /**
     * Compresses filePath into the app cache "image" directory. The next task is posted from
     * onSuccess, or from onError, which leaves the failed path out of the batch.
     */
    public void run() {
        Luban.Builder builder = Luban.with(TwqApplication.appContext);
        builder.load(new File(this.filePath));
        // Luban leaves files below this size threshold uncompressed.
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtil.getAppCacheDir(TwqApplication.appContext, "image"));
        builder.setCompressListener(new OnCompressListener() {
            public void onStart() {
            }

            public void onSuccess(File file) {
                compressedPaths.add(file.getPath());
                // An empty queue means every path is compressed, so the whole batch is handed to
                // the upload.
                if(pending.isEmpty()) {
                    TTUploadInfoActivity.startUpload(activity, compressedPaths);
                } else {
                    Runnable runnable = pending.pop();
                    handler.post(runnable);
                }

            }

            public void onError(Throwable e) {
                Log.w("TTUploadInfoActivity", "compress failed: " + filePath, e);
                // For example, with tasks A and B, where B is queued: if A fails, A posts B, and
                // if B then succeeds, the upload gets only B's path. If both fail, B finds the
                // queue and the list empty and just dismisses loading.
                if(pending.isEmpty() && compressedPaths.isEmpty()) {
                    activity.dismissLoading();
                } else if(pending.isEmpty()) {
                    TTUploadInfoActivity.startUpload(activity, compressedPaths);
                } else {
                    Runnable runnable = pending.pop();
                    handler.post(runnable);
                }
            }
        });
        builder.launch();
    }
}
