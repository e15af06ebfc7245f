/*
 * Shows a paged order list for order type 4, ten per page, and reloads it when the page is resumed
 * while visible. Refresh, reload and onResume fetch page 1 and replace the list, while load-more
 * fetches the next page and appends, with totalPages gating further requests. needRefresh is set
 * after any response, success or failure. onResume consumes it only while setUserVisibleHint last
 * reported the fragment visible, so each finished load allows at most one automatic reload.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.OrderPageOnGoingAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.OrderListInfo;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentCheck extends BaseFragment {

    public XRecyclerView recyclerView;
    public FrameLayout emptyView;

    public List<OrderListInfo.ResultBean.ItemsBean> items = new ArrayList<>();
    public OrderPageOnGoingAdapter adapter;

    public int orderType = 4;
    public int currentPage = 1;
    public int totalPages;
    /**
     * True once a request has finished; reload and onResume clear it, so no automatic reload
     * happens until another response comes back.
     */
    public boolean needRefresh = false;

    /**
     * 刷新以及重新获取数据
     */
    public void reload() {
        needRefresh = false;
        currentPage = 1;
        // Both needRefresh and currentPage are reset before the request is sent, so a response
        // arriving later can set needRefresh again.
        loadOrders(orderType + "", "1", "10", false, false, true);
    }

    public static OrderFragmentCheck newInstance(int orderType) {
        OrderFragmentCheck fragment = new OrderFragmentCheck();

        Bundle args = new Bundle();
        args.putInt("ORDER_TYPE", orderType);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.empty_view);

        adapter = new OrderPageOnGoingAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_page_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initListeners() {
        // Opens the order detail screen with the order number; the other two callback values are
        // ignored.
        adapter.setListener((orderNo, invisible, orderState) -> {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, orderNo);
            startActivity(intent);
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadOrders(orderType + "", "1", "10", true, false, false);
                currentPage = 1;
            }

            @Override
            public void onLoadMore() {
                if (currentPage < totalPages) {
                    currentPage++;
                    loadOrders(orderType + "", currentPage + "", "10", false, true, false);
                } else {
                    recyclerView.loadComplete();
                }
            }
        });
    }

    public final void loadOrders(String orderType, String page, String pageCount, boolean isRefresh, boolean isLoadMore, boolean showLoading) {
        RequestUtil.getOrderList(orderType, page, pageCount, new MyObserver<OrderListInfo>(getActivity(), showLoading) {
            @Override
            public void onSuccess(OrderListInfo orderListInfo) {
                // Set before the activity check, so a response that arrives after the activity is
                // gone still arms the next onResume reload.
                needRefresh = true;
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                recyclerView.loadComplete();
                int totalCount = orderListInfo.getResult().getTotalCount();
                // Rounds up to whole pages of ten: 35 orders give 4 pages, so load-more stops
                // after page 4.
                totalPages = totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
                if (totalCount == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    if (items.size() > 0){
                        items.clear();
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                    if (!isLoadMore) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                    }
                }
                // Adding the response items runs after both branches, including the totalCount of
                // 0 case, right after the list was cleared there.
                if (adapter != null) {
                    items.addAll(orderListInfo.getResult().getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                needRefresh = true;
                // Rolls back the page advanced by onLoadMore so a retry asks for the same page
                // again.
                if (isLoadMore) {
                    currentPage--;
                }
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                recyclerView.loadComplete();
            }
        });
    }

    /**
     * Last value passed to setUserVisibleHint; it starts false, so onResume does not reload until
     * the hint has marked the fragment visible.
     */
    public boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a load finishes while the page is visible, the user leaves and returns;
        // onResume sees both flags, clears needRefresh and reloads page 1 with the loading
        // indicator.
        if (needRefresh && visibleToUser) {
            needRefresh = false;
            currentPage = 1;
            loadOrders(orderType + "", "1", "10", false, false, true);
        }
    }
}
