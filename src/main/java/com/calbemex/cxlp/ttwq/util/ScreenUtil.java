/*
 * Static conversions from density-independent units to pixels, plus the raw display size, all read
 * from the context's current DisplayMetrics.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;

/**
 * Screen size and unit conversion on the given context's display metrics.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5,
        // which becomes 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so sp values grow with the system text
        // size.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
