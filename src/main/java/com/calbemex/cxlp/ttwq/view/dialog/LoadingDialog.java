/*
 * Full-screen styled, centred loading dialog that shows a fixed layout and cannot be closed by
 * touching outside it.
 */
package com.calbemex.cxlp.ttwq.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.calbemex.cxlp.ttwq.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        this(context, 0);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.DialogWindowFullScreen);
        initContentView(context);
    }

    public void initContentView(Context context) {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_layout, null, false));
        // Touches outside are ignored, but the back key still cancels, since setCancelable is left
        // at the Dialog default.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses itself when its window detaches, before the base class handles the detach.
        this.dismiss();
        super.onDetachedFromWindow();
    }
}
