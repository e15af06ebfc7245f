/*
 * Fills each row of listitem_service_sg_check from a ServiceSgCheckBean, setting a title, a hint
 * in brackets and a status whose colour depends on its text.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.ServiceSgCheckBean;

import java.util.List;

public class ServiceSgCheckAdapter extends BaseQuickAdapter<ServiceSgCheckBean, BaseViewHolder> {

    public ServiceSgCheckAdapter(@Nullable List<ServiceSgCheckBean> data) {
        super(R.layout.listitem_service_sg_check, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServiceSgCheckBean item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }

        // An empty or null title leaves tv_title untouched, whereas the hint below is always reset
        // to empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getTitleHint())) {
            // For example, the hint "front" is shown as a tab followed by "(front)".
            helper.setText(R.id.tv_title_hint, String.format("\t(%s)", item.getTitleHint()));
        } else {
            helper.setText(R.id.tv_title_hint, "");
        }

        // The status text is shown in #FF712F when it contains the literal in the condition, and
        // in #999999 otherwise. An empty status leaves both text and colour unchanged.
        if (!TextUtils.isEmpty(item.getStatus())) {
            helper.setText(R.id.tv_status, item.getStatus()).setTextColor(R.id.tv_status,
                    Color.parseColor(item.getStatus().contains("已完成")?"#FF712F":"#999999"));
        }
    }
}
