/*
 * Sends the app's launcher badge count as a BADGE_COUNT_UPDATE broadcast that names the launch
 * activity found through the package manager. resetBadgeCount is the same call with zero. Nothing
 * is sent when the package has no launch activity.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge through the BADGE_COUNT_UPDATE broadcast that launchers supporting it read.
 * iconResId names the launcher icon the badge belongs to; this broadcast identifies it by the
 * launch activity instead.
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count, int iconResId) {
        // The launch intent supplies the component whose package and class name the broadcast
        // carries.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped to 0, so a count of -3 clears the badge just as
        // resetBadgeCount does.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context, int iconResId) {
        setBadgeCount(context, 0, iconResId);
    }
}
