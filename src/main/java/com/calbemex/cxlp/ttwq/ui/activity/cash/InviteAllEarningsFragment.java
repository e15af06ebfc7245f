/*
 * Shows a paged, pull-to-refresh list of balance records, filtered by a claim type that
 * newInstance stores in the fragment arguments and initData reads back. initData sets up the
 * adapter and loading listener, then asks for page 1. Refresh resets to page 1 and load-more moves
 * to the next page; both go through requestRecords. The fields currentPage, totalPages and
 * loadingMore carry state between these calls. Each response recomputes totalPages from its total
 * count, and loadingMore decides whether the items list is replaced or appended to before it
 * reaches the adapter.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.BalanceRecordListBean;
import com.calbemex.cxlp.ttwq.ui.fragment.BaseFragment;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 所有收益
 */
public class InviteAllEarningsFragment extends BaseFragment {
    public XRecyclerView mRecycler;
    public TextView mTvNoData;
    public RelativeLayout mRlNoData;

    /**
     * Record type sent as the type parameter of every request; it stays null when the fragment has
     * no arguments.
     */
    public String claimType;

    public int pageSize = 10;
    public int currentPage = 1;
    /**
     * Page count from the last successful response; 0 until then, which onLoadMore treats as
     * nothing to load.
     */
    public int totalPages = 0;

    /**
     * True while the latest request is a load-more, so onSuccess appends instead of replacing and
     * onFailure may step the page back.
     */
    public boolean loadingMore;
    public boolean loaded;

    /**
     * Backing list handed to the adapter after each response; cleared on page-1 responses and
     * extended on load-more ones.
     */
    public List<BalanceRecordListBean.ItemDetailBean> items = new ArrayList<>();
    public InviteAllEarningsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_all_earnings;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void initData() {
        // Arguments come from newInstance; without them claimType stays null and is sent as such.
        Bundle bundle = getArguments();
        if (bundle != null) {
            claimType = bundle.getString("CLAIM_TYPE");
        }

        adapter = new InviteAllEarningsAdapter(getActivity());
        // mRecycler must already be bound when this runs, because initView does nothing and these
        // calls dereference it.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(adapter);
        mRecycler.setPullRefreshEnabled(true);
        mRecycler.setLoadingMoreEnabled(true);

        setupLoadingListener();

        currentPage = 1;
        loadingMore = false;
        requestRecords(currentPage, pageSize);
    }

    public final void setupLoadingListener() {
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                requestRecords(currentPage, pageSize);
            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 of 3, currentPage 2 < 3, so page 3 is requested; once
                // currentPage reaches 3 the footer is stopped and marked as having no more.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadingMore = true;
                    requestRecords(currentPage, pageSize);
                } else {
                    // No successful response has set a page count yet, so the call returns without
                    // touching the footer.
                    if (totalPages == 0) {
                        return;
                    }
                    mRecycler.loadComplete();
                    mRecycler.setNoMore();
                }
            }
        });
    }

    public final void requestRecords(int page, int size) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", page + "");
        params.put("pageSize", size + "");
        params.put("type", claimType);
        RequestUtil.getBalanceRecordList(params, new MyObserver<BalanceRecordListBean>(getActivity()) {
            @Override
            public void onSuccess(BalanceRecordListBean balanceRecordListBean) {
                // The response can arrive after the fragment has left its activity; getActivity
                // then returns null and nothing is touched.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                // Set as soon as a response arrives while the activity is alive, before the null
                // checks on the body.
                loaded = true;
                if (balanceRecordListBean == null) {
                    return;
                }
                if (balanceRecordListBean.getItems() == null) {
                    return;
                }
                // Example: count 25 gives 25 % 10 = 5, so 25 / 10 + 1 = 3 pages; count 20 gives
                // exactly 2.
                int count = balanceRecordListBean.getTotalCount();
                // page count based on 10 records per page
                totalPages = count % 10 == 0 ? count / 10 : count / 10 + 1;

                // With no records, the empty-state layout is shown and the list is replaced by the
                // response's items.
                if (totalPages == 0) {
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.VISIBLE);
                    }
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(balanceRecordListBean.getItems());
                    adapter.setData(items);
                } else {
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.GONE);
                    }
                    // Only a refresh or first load clears the list; a load-more keeps earlier
                    // pages and appends.
                    if (!loadingMore) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                    }
                    items.addAll(balanceRecordListBean.getItems());
                    adapter.setData(items);
                }

                // Stops the refresh or load-more indicator in both branches.
                mRecycler.loadComplete();
                // Fewer than 10 records in total fit on one page, so load-more ends with the
                // no-more footer.
                if (count < 10) {
                    mRecycler.setNoMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                loaded = true;
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (loadingMore && currentPage == page) {
                    currentPage--;
                }
                mRecycler.loadComplete();
            }
        });
    }

    /**
     * Creates the fragment with claimType stored under the key that initData reads.
     */
    public static InviteAllEarningsFragment newInstance(String claimType) {
        InviteAllEarningsFragment fragment = new InviteAllEarningsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CLAIM_TYPE", claimType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
