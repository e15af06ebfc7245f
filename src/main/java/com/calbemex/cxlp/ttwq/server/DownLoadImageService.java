/*
 * Downloads one image at full size through Glide, saves it as a JPEG under a "ttx" folder in the
 * app's external cache directory, adds it to the media store and announces it to the media
 * scanner, then posts 0 for success or 1 for failure to a Handler. run() drives the whole flow and
 * calls saveImageToGallery, which sets savedFile; run's finally block reads savedFile to choose
 * the result. Because the Handler is created in the constructor, results arrive on the
 * constructing thread's Looper, while run() itself blocks on the download.
 */
package com.calbemex.cxlp.ttwq.server;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片下载逻辑
 */
public class DownLoadImageService implements Runnable {
    public String imageUrl;
    /**
     * Assigned by saveImageToGallery before any bytes are written; it stays null when no bitmap
     * was obtained.
     */
    public File savedFile;
    public Context context;
    public Handler handler;

    public DownLoadImageService(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.context = context;
        // The no-argument Handler constructor binds to the calling thread's Looper, so the
        // constructor must run on a thread that has one, and results are delivered there rather
        // than on the thread executing run().
        handler = new MyHandler();
    }

    /**
     * 将下载结果反馈给调用者
     *
     * @param result 0 成功，1 失败
     */
    public final void notifyResult(int result) {
        // The result code travels as Message.what, so MyHandler can switch on it.
        Message message = handler.obtainMessage(result);
        handler.sendMessage(message);
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {

            try {
                RequestBuilder<Bitmap> result = Glide.with(context).asBitmap();
                result.load(imageUrl);
                // get() blocks the running thread until Glide finishes, so run() belongs on a
                // worker thread; SIZE_ORIGINAL on both axes keeps the source dimensions.
                bitmap = result.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (bitmap == null) {
                    return;
                }
                saveImageToGallery(context, bitmap);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Every early return above still passes through here, so exactly one result is posted
            // per run; the bitmap check comes first so savedFile is read only after a save was
            // attempted.
            if (bitmap != null && savedFile.exists()) {
                notifyResult(0);
            } else {
                notifyResult(1);
            }
        }


    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(context.getExternalCacheDir(), "ttx");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp keeps successive downloads from overwriting each other unless
        // two saves land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        savedFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 最后通知图库更新
        try {
            // Copies the saved file into the MediaStore images collection; a missing file is only
            // logged, and the scanner broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), savedFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedFile.getPath()))));
    }


    public class MyHandler extends Handler {
        private MyHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what holds the 0 or 1 passed to notifyResult.
            switch (msg.what) {
                case 0:

                    break;
            }
        }
    }
}
