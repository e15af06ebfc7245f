/*
 * Binds PDFFileInfo items to rows of item_pdf_infos for the PDF list in PDFSearchActivity. Each
 * row shows the file name, a formatted size and a time, and draws a selection marker from the
 * item's select flag.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.model.PDFFileInfo;
import com.calbemex.cxlp.ttwq.util.PDFUtil;

import java.util.List;

public class PDFAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {

    public PDFAdapter(@Nullable List<PDFFileInfo> data) {
        super(R.layout.item_pdf_infos, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PDFFileInfo item) {
        if (item == null) return;
        helper.setText(R.id.tv_fileName, item.getFileName());
        helper.setText(R.id.tv_size, PDFUtil.formatFileSize(item.getFileSize()));
        helper.setText(R.id.tv_fileTime, item.getTime());
        // Registering iv_check and iv_pdf_img sends taps on them to the adapter's child-click
        // listener, which PDFSearchActivity sets to open a preview.
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.iv_pdf_img);
        // The marker is redrawn from isSelect on each bind, so changing the flags and calling
        // notifyDataSetChanged moves the highlight.
        if (item.isSelect()) {
            helper.getView(R.id.iv_select)
                .setBackgroundResource(R.drawable.shape_seats_select_oval);
        } else {
            helper.getView(R.id.iv_select)
                .setBackgroundResource(R.drawable.shape_seats_select_default_oval);
        }
    }
}
