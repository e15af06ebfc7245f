/*
 * Renders TransferCheckEntity rows in two layouts: headers through convertHead and items through
 * convert. A header whose text contains a star gets its star and the rest coloured apart by
 * highlightStar. An item shows its title and a completion label whose text and colour depend on
 * its status.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.TransferCheckBean;
import com.calbemex.cxlp.ttwq.model.TransferCheckEntity;

import java.util.List;

public class SiteInfoTransferCheckAdapter extends BaseSectionQuickAdapter<TransferCheckEntity, BaseViewHolder> {
    public SiteInfoTransferCheckAdapter(int layoutResId, int sectionHeadResId, List<TransferCheckEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TransferCheckEntity item) {
        // Null entries are skipped instead of drawn.
        if (item == null) {
            return;
        }
        TransferCheckBean.ModelListBean.ItemListBean itemBean = item.t;
        if (!TextUtils.isEmpty(itemBean.getTitle())) {
            helper.setText(R.id.tv_title, itemBean.getTitle());
        }
        // Status 1 means done; any other value, 0 included, shows the unfinished text in grey.
        helper.setText(R.id.tv_input_result, itemBean.getStatus() == 1 ? "已完成" : "未完成")
                .setTextColor(R.id.tv_input_result, Color.parseColor(itemBean.getStatus() == 1 ? "#FF712F" : "#999999"));
    }

    @Override
    public void convertHead(BaseViewHolder helper, TransferCheckEntity item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.header)) {
            // Only headers with a star are styled; others are set as plain text.
            boolean containsStar = item.header.contains("*");
            helper.setText(R.id.tv_title, containsStar ? highlightStar(item.header) : item.header);
        }
    }

    /**
     * 设置文字红色显示
     *
     * @return SpannableStringBuilder
     */
    public final SpannableStringBuilder highlightStar(String text) {
        // Example: "* Title" has its star at 0, so the first span covers 0 to 1 and the second
        // covers 1 to 7.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int start = text.indexOf("*");
            int end = 1;
            int colorPart1 = 0xFFFF183B;
            style.setSpan(new ForegroundColorSpan(colorPart1), start, start + end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            int colorPart2 = 0xFF1C1C1C;
            style.setSpan(new ForegroundColorSpan(colorPart2), start + end,
                    text.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return style;
        }
        // Returns null without a star; convertHead calls this only when a star is present.
        return null;
    }
}
