/*
 * Renders views to bitmaps and composes share images. captureView snapshots a laid-out view.
 * fitToPhoneCanvas draws a snapshot enlarged 1.3x about the center of a 375x667 dp canvas filled
 * with a solid color. composePoster stretches a header image to a 750x1448 poster and places a QR
 * code scaled by the same factors. A null input bitmap makes fitToPhoneCanvas and composePoster
 * return null.
 */
package com.calbemex.cxlp.ttwq.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;

public class ScreenShoot {
    /**
     * The view must already be measured; a zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        // 获得Bitmap对象,并通过系统绘制Canvas对象
        // 创建具有指定宽度、高度和颜色信息 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 把截取的图片居中放大绘制到填充了背景色的手机屏幕大小的画布上
     */
    public static Bitmap fitToPhoneCanvas(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return srcBitmap;
        }
        final int phoneWidth = DensityUtil.dp2px(375f);
        final int phoneHeight = DensityUtil.dp2px(667f);
        // This solid-color bitmap is drawn as the bottom layer of target, so any area the enlarged
        // snapshot does not cover shows the fill color.
        Bitmap bitmap = Bitmap.createBitmap(phoneWidth, phoneHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#FF712F"));

        //目标位图的宽高
        final int canvaWidth = bitmap.getWidth();
        final int canvaHeight = bitmap.getHeight();

        //取出srcBitmap的宽高
        final int bitmapWidth = srcBitmap.getWidth();
        final int bitmapHeight = srcBitmap.getHeight();
        Bitmap target = Bitmap.createBitmap(canvaWidth, canvaHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(target);
            //防止锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            // save and restore limit the 1.3x scale to the snapshot, leaving the background
            // unscaled.
            canvas.save();
            // 以画布中心放大1.3倍
            canvas.scale(1.3f, 1.3f,
                    canvaWidth / 2f, canvaHeight / 2f);
            // The offsets center the unscaled snapshot, and scaling about the canvas center keeps
            // it centered. On a 750-wide canvas, a 500-wide source starts at 125 and after scaling
            // spans 50 to 700.
            canvas.drawBitmap(srcBitmap, (canvaWidth - bitmapWidth) / 2f, (canvaHeight - bitmapHeight) / 2f, null);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            target = null;
            return target;
        }
        return target;
    }

    public static Bitmap composePoster(Bitmap headerBmp, Bitmap qrcode) {
        if (headerBmp == null) {
            return null;
        }

        if (qrcode == null) {
            return null;
        }

        int targetW = 750;
        int targetH = 1448;
        Bitmap bitmap = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        float scaleWidth;
        float scaleHeight;

        //header
        scaleWidth = (float) targetW / headerBmp.getWidth();
        scaleHeight = (float) targetH / headerBmp.getHeight();
        matrix.reset();
        matrix.postScale(scaleWidth, scaleHeight);
        canvas.drawBitmap(headerBmp, matrix, null);

        //qrcode
        qrcode = scaleBitmap(qrcode, scaleWidth, scaleHeight);

        // Because >> binds looser than -, the x offset is (750 - qrWidth) halved plus 2. A
        // 300-wide code lands at 227, and its top is fixed at y 662 of the poster.
        canvas.drawBitmap(qrcode, (targetW - qrcode.getWidth() >> 1) + 2, 662f, null);

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap qrcode, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postScale(scaleWidth, scaleHeight);
        // This returns a new bitmap with filtering enabled for smoother scaling; the passed bitmap
        // itself is not changed.
        qrcode = Bitmap.createBitmap(qrcode, 0, 0, qrcode.getWidth(), qrcode.getHeight(),
                matrix, true);
        return qrcode;
    }

}
