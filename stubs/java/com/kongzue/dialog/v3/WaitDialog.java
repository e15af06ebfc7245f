// Stand-in for Kongzue DialogV3's WaitDialog: a modal spinner with a message until dismissed.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {
    private OnBackClickListener onBackClickListener;

    public static WaitDialog show(AppCompatActivity context, String message) {
        WaitDialog wait = new WaitDialog();
        runOnMain(() -> {
            TipDialog.dismiss();
            if (context.isFinishing()) return;
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * dp);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(10 * dp);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, (int) (10 * dp), 0, 0);
            text.setText(message);
            box.addView(text);
            Dialog dialog = new Dialog(context);
            dialog.setContentView(box);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                return wait.onBackClickListener != null && wait.onBackClickListener.onBackClick();
            });
            wait.dialog = dialog;
            dialogList.add(wait);
            dialog.show();
        });
        return wait;
    }

    public WaitDialog setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }
}
