/*
 * Reads the installed app's integer versionCode from the package manager.
 */
package com.calbemex.cxlp.ttwq.util.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // On newer platforms this int field holds only the lower 32 bits of the long version
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
