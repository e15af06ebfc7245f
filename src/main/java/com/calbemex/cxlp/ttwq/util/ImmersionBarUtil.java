/*
 * Static presets over the ImmersionBar library; each builds a fresh configuration for the given
 * activity and applies it with init(). The first two keep content below the status bar through
 * fitsSystemWindows and paint the bar. The transparent ones let content draw under the bar. The
 * last two hide or show the system bars.
 */
package com.calbemex.cxlp.ttwq.util;

import android.app.Activity;

import com.calbemex.cxlp.ttwq.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar set-ups of single screens (the ones BaseActivity's default does not fit).
 */
public class ImmersionBarUtil {

    /** White bar with dark icons. */
    public static void applyLightStatusBar(Activity activity) {
        // In statusBarDarkFont(true, 0.2f), the second argument is the alpha ImmersionBar darkens
        // the bar with on devices that cannot draw dark status icons.
        ImmersionBar.with(activity).fitsSystemWindows(true).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    /** Blue bar with light icons (the mine tab, the exam report pages). */
    public static void applyDarkStatusBar(Activity activity) {
        ImmersionBar.with(activity).fitsSystemWindows(true).statusBarColor(R.color.blue).statusBarDarkFont(false).init();
    }

    /** Content under a transparent bar with light icons (full-screen pictures, header images). */
    public static void applyImmersionBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /** Content under a transparent bar with dark icons. */
    public static void setImmersionBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
    }

    public static void enterFullScreen(Activity activity) {
        // FLAG_HIDE_BAR hides both the status and navigation bars; exitFullScreen brings them back
        // with FLAG_SHOW_BAR.
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public static void exitFullScreen(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }
}
