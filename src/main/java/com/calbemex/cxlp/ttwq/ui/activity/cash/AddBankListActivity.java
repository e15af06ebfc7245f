/*
 * Lists the user's bound bank cards in an XRecyclerView with swipeable items; the adapter reports
 * deletions through onBankDelete. A top icon opens AddBankInfoActivity to add a card. initView
 * reads isSelBank into isSelectMode for the adapter and makes the first load. needsRefresh becomes
 * true once a load or delete request finishes, so each later onResume, such as returning from the
 * add screen, reloads the list. A successful delete shows a toast and reloads.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.BankListBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.HFLinePaddingVerComDecoration;
import com.calbemex.cxlp.ttwq.view.SwipeItemLayout;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

/**
 * 银行卡列表
 */
public class AddBankListActivity extends BaseActivity implements BankListAdapter.ClickBankListener {

    public TextView tvTitle;
    public XRecyclerView mRecycler;
    public ImageView mIvNoData;
    public ImageView mIvMessage;

    public boolean isSelectMode;
    /**
     * Stays false until the first request completes, so the onResume that follows creation does
     * not repeat initView's load.
     */
    public boolean needsRefresh = false;
    public BankListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_list;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.title_bank_list));
        mIvNoData.setImageResource(R.mipmap.empty);
        mIvMessage.setImageResource(R.mipmap.add_gray);
        mIvMessage.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            isSelectMode = getIntent().getBooleanExtra("isSelBank", false);
        }
        // isSelectMode is passed in once here; the adapter's use of it is not visible in this
        // activity.
        adapter = new BankListAdapter(this, isSelectMode);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new HFLinePaddingVerComDecoration(10, false));
        mRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mRecycler.setAdapter(adapter);
        adapter.setOnClickBankListener(this);
        // Pull refresh and load-more are both turned off on the list.
        mRecycler.setPullRefreshEnabled(false);
        mRecycler.setLoadingMoreEnabled(false);
        setupLoadingListener();
        loadBankList();
    }

    public void llBack() {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }

    /**
     * Reload bank cards whenever the page is shown again after the first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            mRecycler.reset();
            loadBankList();
        }
    }

    @Override
    public void bindListeners() {
    }

    public void setIvMessage() {
        if (!Util.isClickAllowed()) {
            return;
        }
        // Opened without the bindBank extra, so the add screen finishes itself after saving, and
        // onResume here then reloads the list.
        Intent intent = new Intent(AddBankListActivity.this, AddBankInfoActivity.class);
        startActivity(intent);
    }

    public final void deleteBank(String bankId) {
        RequestUtil.deleteBank(bankId, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
                if (isFinishing()) {
                    return;
                }
                ShowTipUtill.showToast(AddBankListActivity.this, "解绑成功", ShowTipUtill.duration);
                loadBankList();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed delete shows nothing and does not reload. It only ensures the next
                // onResume refreshes the list.
                needsRefresh = true;
            }
        });
    }

    /**
     * 拉取当前用户已绑定的银行卡列表。
     */
    public final void loadBankList() {
        RequestUtil.getBankList(new MyObserver<BankListBean>(this) {
            @Override
            public void onSuccess(BankListBean bean) {
                if (isFinishing()) {
                    return;
                }
                needsRefresh = true;
                // A null or empty card list both clear the adapter and show the empty-state image.
                if (bean.getBankCardList() != null && bean.getBankCardList().size() != 0) {
                    adapter.setData(bean.getBankCardList());
                    mIvNoData.setVisibility(View.INVISIBLE);
                } else {
                    adapter.setData(null);
                    mIvNoData.setVisibility(View.VISIBLE);
                }
                // loadComplete is called only on the success path, after the data and empty-state
                // image are updated.
                mRecycler.loadComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                needsRefresh = true;
            }
        });
    }

    /**
     * Callback from BankListAdapter carrying the card's id, which is sent straight to the delete
     * request.
     */
    @Override
    public void onBankDelete(String bankId) {
        deleteBank(bankId);
    }

    /**
     * 列表刷新时重新拉取银行卡。
     */
    public final void setupLoadingListener() {
        // onRefresh reloads the card list. onLoadMore does nothing, matching the disabled
        // load-more setting.
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadBankList();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

}
