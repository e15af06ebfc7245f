/*
 * Converts dp to pixels with the system display density, rounding to nearest: 10dp at density 2.75
 * gives 27.5 + 0.5 = 28.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
