// Stand-in for the 7moor SDK's YKFUtils: keeps the application the SDK was initialised with.
package com.moor.imkf.utils;

import android.app.Application;

public class YKFUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
