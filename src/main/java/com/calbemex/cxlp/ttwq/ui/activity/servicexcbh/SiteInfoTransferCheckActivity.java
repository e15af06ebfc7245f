/*
 * Shows a site's transfer checklist as a sectioned list, loaded by the site id passed in the
 * launching intent. initView sets the title, reads the id, builds the adapter and refresh
 * listener, then calls loadSiteDetail. On success the response's model list is flattened into one
 * header entry per section followed by an entry per item, and the type code picks the type label.
 * Pull to refresh repeats the same request; loading more is turned off. The back view finishes the
 * activity.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.TransferCheckBean;
import com.calbemex.cxlp.ttwq.model.TransferCheckEntity;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 站内信息 转院检查单
 */
public class SiteInfoTransferCheckActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvTypeTitle;
    public LinearLayout mLLHeader;
    public RecyclerView mRecycler;
    public SmartRefreshLayout mSrlRefresh;
    public String siteId;
    public SiteInfoTransferCheckAdapter adapter;
    public View emptyView;

    /**
     * Last type code parsed from a response; it stays 0 until a response carries a non-empty type.
     */
    public int checkType;
    /**
     * Scratch value rebuilt for each section inside the load loop.
     */
    public String markPrefix;
    /**
     * Single flat list of headers and items, cleared and refilled on every successful load.
     */
    public ArrayList<TransferCheckEntity> entries = new ArrayList<>();

    /**
     * 提供父类调用，获取布局ID
     *
     * @return 布局ID值
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_transfer_check;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    public final void initAdapter() {
        // Inflated with no parent so the adapter can attach it as its empty view.
        emptyView = View.inflate(this, R.layout.view_empty_common_1, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so the empty view shows until the first load succeeds.
        adapter = new SiteInfoTransferCheckAdapter(R.layout.item_check_content_2, R.layout.item_check_header, null);
        mRecycler.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        mSrlRefresh.setEnableLoadMore(false);
    }

    public final void loadSiteDetail() {
        RequestUtil.getSiteSupportDetail(siteId, new MyObserver<TransferCheckBean>(SiteInfoTransferCheckActivity.this) {
            @Override
            public void onSuccess(TransferCheckBean data) {
                // The response can arrive after the activity has started closing, when its views
                // should not be touched.
                if (SiteInfoTransferCheckActivity.this.isFinishing()) {
                    return;
                }
                // A null response or model list leaves the current list exactly as it was.
                if (data == null) {
                    return;
                }
                if (data.getModelList() == null) {
                    return;
                }
                // An empty type keeps the previous checkType and label; e.g. "2" parses to 2 and
                // shows the inpatient label, and a code outside 1 to 4 leaves the label unchanged.
                if (!TextUtils.isEmpty(data.getType())) {
                    checkType = Integer.parseInt(data.getType());
                    switch (checkType) {
                        case 1:
                            mTvTypeTitle.setText("门诊");
                            break;
                        case 2:
                            mTvTypeTitle.setText("住院");
                            break;
                        case 3:
                            mTvTypeTitle.setText("伤残");
                            break;
                        case 4:
                            mTvTypeTitle.setText("死亡");
                            break;
                        default: {
                            break;
                        }
                    }
                }

                entries.clear();
                // An empty model list takes the else branch and shows the empty view instead.
                int size = data.getModelList().size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // Required section is marked with a star: the first one, or the third for type 4
                        if (checkType != 4 && i == 0) {
                            markPrefix = "* ";
                        } else if (checkType == 4 && i == 2) {
                            markPrefix = "* ";
                        } else {
                            markPrefix = "";
                        }
                        // Example: three sections titled A, B and C give headers "* A", "B", "C"
                        // for most types, and "A", "B", "* C" when checkType is 4.
                        TransferCheckEntity headEntity = new TransferCheckEntity(true, String.format("%s%s", markPrefix, data.getModelList().get(i).getTitle()));
                        entries.add(headEntity);
                        // Each item follows its header, so list order matches section order.
                        int size1 = data.getModelList().get(i).getItemList().size();
                        if (size1 > 0) {
                            for (int j = 0; j < size1; j++) {
                                TransferCheckEntity entity = new TransferCheckEntity(data.getModelList().get(i).getItemList().get(j));
                                entries.add(entity);
                            }
                        }
                    }
                    adapter.setNewData(entries);
                } else {
                    // Clears the adapter's own list and refreshes it so stale rows from an earlier
                    // load disappear.
                    if (emptyView != null) {
                        adapter.getData().clear();
                        adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Must run before loadSiteDetail, since onSuccess uses the adapter.
     */
    public final void initData() {
        initAdapter();
        initRefresh();
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.site_info_item_title_zhuanyuanjiancha));

        Intent intent = getIntent();
        if (intent != null) {
            // siteId stays null when there is no intent or extra, and is passed to the request as
            // is.
            siteId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        initData();
        loadSiteDetail();
    }

    @Override
    public void bindListeners() {
    }

    public final void initRefresh() {
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            // The request is asynchronous, so refreshLayout.finishRefresh() runs before its result arrives.
            loadSiteDetail();
            refreshLayout.finishRefresh();
        });
    }

    /**
     * Called by the binding class when the back view is clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
