/*
 * Inserts a new image row into the shared MediaStore, writes the bitmap into it as a JPEG at
 * quality 100, and shows a toast with the outcome. The toast reports success only when the row was
 * created, the stream opened and compress reported success.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as a JPEG into the gallery and tells the user whether it worked.
 */
public class BitmapSavaUtil {

    public static void saveBitmap(Bitmap bitmap, Context context) {
        ContentValues values = new ContentValues();
        // The current time in milliseconds keeps display names distinct between saves.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "ttwq_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null) {
            // try-with-resources closes the stream even when compress throws. An IOException
            // leaves saved false and leads to the failure toast.
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ShowTipUtill.showToast(context, saved ? "图片已保存到相册" : "图片保存失败", ShowTipUtill.duration);
    }
}
