/*
 * Shows centered toast messages through one Toast that is created on first use and then reused, so
 * a new message replaces the showing text instead of queuing another toast; null or empty messages
 * are ignored.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ShowTipUtill {

    /**
     * Unassigned, it is 0, which equals Toast.LENGTH_SHORT.
     */
    public static int duration;
    public static Toast toast;

    /**
     * 显示toast提示
     */
    public static void showToast(Context context, String str, int duration) {
        if (TextUtils.isEmpty(str))
            return;
        // The toast is built with the context of the first call and kept for all later calls.
        if (toast == null)
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(str);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
