// Stand-in for Kongzue DialogV3's BaseDialog: keeps the dialogs on screen and closes them.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class BaseDialog {
    protected static final List<BaseDialog> dialogList = new ArrayList<>();
    protected Dialog dialog;

    protected static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    protected static void dismissWhere(Predicate<BaseDialog> which) {
        runOnMain(() -> {
            for (BaseDialog d : new ArrayList<>(dialogList)) {
                if (!which.test(d)) continue;
                dialogList.remove(d);
                if (d.dialog != null && d.dialog.isShowing()) d.dialog.dismiss();
            }
        });
    }

    public static void unloadAllDialog() {
        dismissWhere(d -> true);
    }
}
