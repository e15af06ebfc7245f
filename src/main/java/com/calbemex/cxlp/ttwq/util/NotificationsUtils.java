/*
 * Reports whether the user allows this app's notifications, using NotificationManagerCompat; it
 * only reads the setting and never prompts.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 判断APP通知权限是否开启
 */

public class NotificationsUtils {
    /**
     * 判断APP通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        boolean isOpened = notification.areNotificationsEnabled();
        return isOpened;
    }
}
