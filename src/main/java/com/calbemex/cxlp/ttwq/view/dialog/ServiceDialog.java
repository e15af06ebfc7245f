/*
 * Shows a dialog with one message line and two buttons, cancel and confirm. The constructor
 * inflates the layout and sizes the window to four fifths of the screen width. Each button closes
 * the dialog and then calls its callback if one is set. The setters change the texts or store the
 * confirm callback.
 */
package com.calbemex.cxlp.ttwq.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;

public class ServiceDialog extends BaseDialog {

    public TextView cancelButton;
    public TextView sureButton;
    public TextView messageView;

    public ServiceDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    //初始化
    public void initView(Context context) {

        // A null parent means the layout's root parameters are not applied, so the window size is
        // set below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_service, null);
        messageView = view.findViewById(R.id.tv_phone);
        cancelButton = view.findViewById(R.id.tv_cancel);
        sureButton = view.findViewById(R.id.tv_sure);
        setContentView(view);
        // getWindow can return null, and in that case the default size is kept.
        if (getWindow() != null) {
            // 设置dialog的宽高，宽度设为屏幕宽度的4/5
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Multiplying before dividing keeps more of the integer result. For example, 1081 * 4
            // = 4324, and 4324 / 5 = 864.
            params.width = TwqApplication.screenWidth * 4 / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // closed. With no callback set, the button only closes the dialog.
                dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureClickListener != null) {
                    sureClickListener.onClick();
                }
            }
        });
    }

    //设置【确定】按钮文字
    public void setSureText(String text) {
        // These checks only fail if findViewById found no such view, since initView has already
        // run in the constructor.
        if (sureButton != null) {
            sureButton.setText(text);
        }
    }

    /**
     * <p>设置电话信息</P>
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    //设置【取消】按钮文字
    public void setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    /**
     * Null by default, and it is read when the button is clicked, so it can be set any time before
     * then.
     */
    public OnSureClickListener sureClickListener;

    //点击【确定】按钮监听器
    public interface OnSureClickListener {
        void onClick();
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        sureClickListener = onSureClickListener;
    }

    /**
     * Unlike the confirm callback, this one has no setter here and is assigned through this public
     * field.
     */
    public OnCancelClickListener cancelClickListener;

    //点击【取消】按钮监听器
    public interface OnCancelClickListener {
        void onClick();
    }
}
