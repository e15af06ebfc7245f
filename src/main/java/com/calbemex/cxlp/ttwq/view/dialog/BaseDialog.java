/*
 * Base dialog that removes the title bar, applies a fixed background drawable and asks for a
 * full-height, centred window before any subclass sets content. Subclasses add their own layout by
 * calling setContentView after this constructor returns.
 */
package com.calbemex.cxlp.ttwq.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.calbemex.cxlp.ttwq.R;

/**
 * BaseDialog
 * <p>
 * 作用：封装基类弹框
 */

public class BaseDialog extends Dialog {

    /**
     * Window attributes read in setupWindow and kept for later adjustment.
     */
    public WindowManager.LayoutParams layoutParams;

    public BaseDialog(@NonNull Context context) {
        super(context);
        setupWindow(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        Window window = getWindow();
        // Runs inside the constructor, ahead of any setContentView, which is when a window feature
        // may still be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.bg_cover_idee_churner);
        layoutParams = getWindow().getAttributes();
        if (null != layoutParams) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }

    }

}
