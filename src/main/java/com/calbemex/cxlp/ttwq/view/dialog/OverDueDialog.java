/*
 * Notice dialog from a fixed layout that the user can close only with its sure button.
 */
package com.calbemex.cxlp.ttwq.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbemex.cxlp.ttwq.R;

/**
 * OverDueDialog
 * <p>
 * 作用：逾期提示弹框
 */

public class OverDueDialog extends BaseDialog {

    public OverDueDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Final because the constructor calls it, so no subclass can override it.
     */
    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_over_due, null);
        TextView sureTv = view.findViewById(R.id.tv_sure);
        setContentView(view);
        // Blocks both the back key and taps outside, leaving the sure button as the one way out.
        setCancelable(false);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
