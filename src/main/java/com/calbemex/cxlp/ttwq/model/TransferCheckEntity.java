/*
 * Wraps TransferCheckBean items as section list entries: one constructor makes a header row from a
 * title string, and the other makes an item row from one ItemListBean.
 */
package com.calbemex.cxlp.ttwq.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TransferCheckEntity extends SectionEntity<TransferCheckBean.ModelListBean.ItemListBean> {
    public TransferCheckEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TransferCheckEntity(TransferCheckBean.ModelListBean.ItemListBean itemListBean) {
        super(itemListBean);
    }
}
