/*
 * Lists the users invited by one user, whose id comes from the "uid" extra, in an XRecyclerView
 * with pull-to-refresh and load-more. initView reads the extras, sets up the adapter and listener,
 * and requests page 1. Refresh and onResume go back to page 1 and replace the list, while
 * load-more appends the next page. The fields page, loadingMore and totalPages are shared between
 * the loading listener and the response callbacks.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.InviteListBean;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InviteSecListActivity extends BaseActivity {

    public TextView tvTitle;
    public XRecyclerView mRecycler;
    public RelativeLayout mRlNoData;

    /**
     * This is the 1-based number of the last page requested; load-more increments it and a failed
     * load-more steps it back.
     */
    public int page = 1;
    public int pageSize = 10;
    public int totalPages = 0;
    /**
     * True while the pending request is a load-more, so its items are appended instead of
     * replacing the list.
     */
    public boolean loadingMore;
    /**
     * It stays false until a response arrives, so the onResume right after the first load does not
     * request again. After any response, returning to this screen reloads page 1.
     */
    public boolean needRefresh = false;
    public InviteSecListAdapter adapter;
    public List<InviteListBean.InviteBean> inviteList = new ArrayList<>();
    public boolean inviteMode;
    public String uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_sec;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.invite_rewards));
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            inviteMode = getIntent().getBooleanExtra("inviteTT", false);
        }
        adapter = new InviteSecListAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        mRecycler.setPullRefreshEnabled(true);
        mRecycler.setLoadingMoreEnabled(true);
        setupLoadingListener();
        page = 1;
        loadingMore = false;
        requestInviteList(1, pageSize);
    }

    public void llBack() {
        if (!Util.isClickAllowed()) return;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            page = 1;
            loadingMore = false;
            mRecycler.reset();
            requestInviteList(1, pageSize);
        }
    }

    /**
     * The page parameter shadows the field, and the callbacks below use this parameter. userType
     * is "2" in invite mode and "1" otherwise.
     */
    public final void requestInviteList(int page, int pageSize) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("uid", uid);
        params.put("userType", inviteMode ? "2" : "1");
        RequestUtil.getInviteList(params, new MyObserver<InviteListBean>(InviteSecListActivity.this) {
            @Override
            public void onSuccess(InviteListBean data) {
                // A response that arrives after the screen has started finishing is ignored.
                if (isFinishing()) return;
                needRefresh = true;
                // When items is null, this returns before loadComplete, so the list's loading
                // indicators are not closed here.
                if (data.getItems() == null) {

                    return;
                }
                // For example, a totalCount of 25 gives 2 + 1 = 3 pages and 20 gives exactly 2.
                // This page size of 10 matches pageSize.
                int totalShopCount = data.getTotalCount();
                // Round up to whole pages of 10 items
                InviteSecListActivity.this.totalPages = totalShopCount % 10 == 0 ?
                        totalShopCount / 10 : (1 + totalShopCount / 10);
                // When the total is zero, the empty-state view is shown, load-more is stopped, and
                // the list is still replaced with whatever items came back.
                if (InviteSecListActivity.this.totalPages == 0) {
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRecycler.setNoMore();
                    }
                    if (inviteList.size() > 0) inviteList.clear();
                    inviteList.addAll(data.getItems());
                    adapter.updateData(inviteList, inviteMode);
                } else {
                    if (mRlNoData != null) mRlNoData.setVisibility(View.GONE);
                    // A refresh replaces the accumulated items, while a load-more keeps them and
                    // appends.
                    if (!loadingMore) {
                        if (inviteList.size() > 0) inviteList.clear();
                    }
                    inviteList.addAll(data.getItems());
                    adapter.updateData(inviteList, inviteMode);
                    // A total under 10 fits on the first page, so load-more is turned off.
                    if (totalShopCount < 10) {
                        mRecycler.setNoMore();
                    }
                }
                mRecycler.loadComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                needRefresh = true;
                // The step back happens only if this failed request was a load-more for the page
                // still recorded. For example, a failed page 3 sets page back to 2, so the next
                // load-more asks for 3 again.
                if (loadingMore && InviteSecListActivity.this.page == page) InviteSecListActivity.this.page--;
                mRecycler.loadComplete();
            }
        });
    }

    public final void setupLoadingListener() {
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                requestInviteList(1, pageSize);
            }

            @Override
            public void onLoadMore() {
                // A page is requested only while more pages remain. Otherwise the indicators are
                // closed. With zero pages, setNoMore has already been called.
                if (page < totalPages) {
                    // For example, with totalPages 3, successive load-mores request pages 2 and 3,
                    // and after that they only close the indicator.
                    page++;
                    loadingMore = true;
                    requestInviteList(page, pageSize);
                } else {
                    if (InviteSecListActivity.this.totalPages == 0) return;
                    mRecycler.loadComplete();
                }
            }
        });
    }
}
