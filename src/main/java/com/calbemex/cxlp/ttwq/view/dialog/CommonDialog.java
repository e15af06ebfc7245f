/*
 * Wraps an AlertDialog built from a layout with a title, content text and cancel and sure buttons,
 * and offers setters that fill those views. createDialog runs once from the constructor and must
 * finish before any setter, because the setters use the views it finds. Either button first
 * dismisses the dialog and then calls its listener if one is set.
 */
package com.calbemex.cxlp.ttwq.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;

public class CommonDialog {

    public Dialog dialog;

    public TextView titleView;

    public TextView contentView;

    public TextView cancelButton;

    public TextView sureButton;

    public OnSureClickListener sureListener;

    public OnCancelClickListener cancelListener;

    public CommonDialog(@NonNull Context context) {
        createDialog(context);
    }

    /**
     * 生成dialog
     */
    public void createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogDefault);
        View v = View.inflate(context, R.layout.pub_common_dialog, null);
        // The back key may cancel, but the line below stops taps outside from doing so.
        builder.setCancelable(true);
        builder.setView(v);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        //设置dialog的width
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 4320 / 5 =
        // 864 px, where 4 / 5 first would be 0.
        windowManager.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(windowManager);


        titleView = v.findViewById(R.id.tv_title);
        cancelButton = v.findViewById(R.id.btn_cancel);
        sureButton = v.findViewById(R.id.btn_sure);
        contentView = v.findViewById(R.id.tv_content);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before cancelListener runs, so the callback sees it already
                // dismissed; a null listener just closes it.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for the sure button: close first, then sureListener if set.
                dismiss();
                if (sureListener != null) {
                    sureListener.onClick();
                }
            }
        });
    }


    /**
     * 空实现，不做任何处理
     *
     * @param isCancelable
     */
    public void setCancelable(boolean isCancelable) {

    }

    /**
     * 设置确定文字
     *
     * @param sureText 确定文字
     */
    public void setSureText(String sureText) {
        // Each setter skips its work if the view was not found in the layout.
        if (sureButton != null) {
            sureButton.setText(sureText);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setContentVisible(boolean visible) {
        if (contentView != null) {
            // GONE rather than INVISIBLE, so a hidden content line takes no space and the
            // wrap-content dialog shrinks with it.
            if (visible)
                contentView.setVisibility(View.VISIBLE);
            else
                contentView.setVisibility(View.GONE);

        }
    }

    public void setCancelVisible(boolean visible) {
        if (visible)
            cancelButton.setVisibility(View.VISIBLE);
        else
            cancelButton.setVisibility(View.GONE);
    }

    public void setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    public void dismiss() {
        // Only dismisses a dialog that is showing, so calling it twice, or before show, does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    public void setOnSureClickListener(OnSureClickListener listener) {
        this.sureListener = listener;
    }

    public interface OnSureClickListener {
        void onClick();
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
