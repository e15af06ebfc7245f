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
class TTUploadInfoActivity$1Task implements Runnable {

    final TTUploadInfoActivity activity;
    /**
     * Shared by every task in the batch. Paths are appended in the order the queue runs.
     */
    final ArrayList compressedPaths;
    /**
     * Shared queue of tasks that have not started yet. A task that finds it empty on success is
     * the last one in the batch.
     */
    final LinkedList pending;
    final Handler handler;
    String filePath;

    TTUploadInfoActivity$1Task(TTUploadInfoActivity contractDetailActivity, String s, ArrayList compressedPaths, LinkedList pending, Handler handler) {
        this.activity = contractDetailActivity;
        this.compressedPaths = compressedPaths;
        this.pending = pending;
        this.handler = handler;
        this.filePath = s;
    }

    /**
     * Compresses filePath into the app cache "image" directory. The next task is posted from
     * onSuccess, or from onError, which leaves the failed path out of the batch.
     */
    public void run() {
        Luban.Builder builder = Luban.with(TwqApplication.appContext);
        builder.load(new File(this.filePath));
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtil.getAppCacheDir(TwqApplication.appContext, "image"));
        builder.setCompressListener(new OnCompressListener() {
            public void onStart() {
            }

            public void onSuccess(File file) {
                TTUploadInfoActivity$1Task.this.compressedPaths.add(file.getPath());
                // An empty queue means every path is compressed, so the whole batch is handed to
                // the upload.
                if(TTUploadInfoActivity$1Task.this.pending.isEmpty()) {
                    TTUploadInfoActivity.startUpload(TTUploadInfoActivity$1Task.this.activity, TTUploadInfoActivity$1Task.this.compressedPaths);
                } else {
                    Runnable runnable = (Runnable)TTUploadInfoActivity$1Task.this.pending.pop();
                    TTUploadInfoActivity$1Task.this.handler.post(runnable);
                }

            }

            public void onError(Throwable e) {
                Log.w("TTUploadInfoActivity", "compress failed: " + TTUploadInfoActivity$1Task.this.filePath, e);
                if(TTUploadInfoActivity$1Task.this.pending.isEmpty() && TTUploadInfoActivity$1Task.this.compressedPaths.isEmpty()) {
                    TTUploadInfoActivity$1Task.this.activity.dismissLoading();
                } else if(TTUploadInfoActivity$1Task.this.pending.isEmpty()) {
                    TTUploadInfoActivity.startUpload(TTUploadInfoActivity$1Task.this.activity, TTUploadInfoActivity$1Task.this.compressedPaths);
                } else {
                    Runnable runnable = (Runnable)TTUploadInfoActivity$1Task.this.pending.pop();
                    TTUploadInfoActivity$1Task.this.handler.post(runnable);
                }
            }
        });
        builder.launch();
    }
}
