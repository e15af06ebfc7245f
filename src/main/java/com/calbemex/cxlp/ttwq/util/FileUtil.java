/*
 * Returns the absolute path of a TT/name folder under the external cache when external storage is
 * mounted, otherwise under the internal cache, creating the folder if it is missing.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static String getAppCacheDir(Context context, String name) {
        String cachePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cachePath = context.getExternalCacheDir()
                    + File.separator + "/TT/" + name;
        } else {
            cachePath = context.getCacheDir()
                    + File.separator + "/TT/" + name;
        }
        File file = new File(cachePath);
        if(!file.exists()){
            // The mkdirs result is not checked, so the path comes back even if creation fails.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

}
