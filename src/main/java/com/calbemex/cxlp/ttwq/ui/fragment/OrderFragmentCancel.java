/*
 * Shows a paged list of orders fetched through RequestUtil.getOrderList with order type 3, ten per
 * page. initView builds the adapter over the shared items list and wires the listeners.
 * Pull-to-refresh and reload request page 1 and replace the list, while load-more requests the
 * next page and appends to it. Each successful response recomputes totalPages, which gates
 * load-more; currentPage is advanced before a load-more request and rolled back if that request
 * fails.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.OrderPageFinishOrCancelAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.OrderListInfo;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentCancel extends BaseFragment {

    public XRecyclerView recyclerView;
    public FrameLayout emptyView;

    /**
     * The adapter receives this same list instance, so rows change by mutating it and then calling
     * notifyDataSetChanged.
     */
    public List<OrderListInfo.ResultBean.ItemsBean> items = new ArrayList<>();
    public OrderPageFinishOrCancelAdapter adapter;

    /**
     * Sent as the order type string in every request this fragment makes.
     */
    public int orderType = 3;
    public int currentPage = 1;
    /**
     * Ceiling of totalCount / 10 from the latest successful response; it stays 0 until one
     * arrives, so load-more only ends the loading state before then.
     */
    public int totalPages;

    /**
     * 刷新以及重新获取数据
     */
    public void reload() {
        // Shows the loading indicator and replaces the list with page 1; currentPage is reset
        // right after the request is issued, before its response arrives.
        loadOrders(orderType + "", "1", "10", false, false, true);
        currentPage = 1;
    }

    public static OrderFragmentCancel newInstance(int orderType) {
        OrderFragmentCancel fragment = new OrderFragmentCancel();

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

        adapter = new OrderPageFinishOrCancelAdapter(getContext(), items);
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
        adapter.setListener(new OrderPageFinishOrCancelAdapter.OnOrderListenClickListener() {
            @Override
            public void onOrderClick(String orderNo, int invisible, int orderState) {
                Intent intent = new Intent(getContext(), OrderActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, orderNo);
                startActivity(intent);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadOrders(orderType + "", "1", "10", true, false, false);
                currentPage = 1;
            }

            @Override
            public void onLoadMore() {
                // Example: 25 orders give totalPages 3, so pages 2 and 3 are fetched, and a fourth
                // attempt just ends the loading state.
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

                // The response can arrive after the activity is gone or finishing; returning then
                // avoids touching views that are no longer shown.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                recyclerView.loadComplete();
                int totalCount = orderListInfo.getResult().getTotalCount();
                // Rounds up to whole pages: 20 gives 2, 21 gives 3 and 0 gives 0.
                totalPages = totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
                if (totalCount == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    items.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                    // Refresh and reload replace the list; only load-more appends to the rows
                    // already shown.
                    if (!isLoadMore) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                    }
                    if (adapter != null) {
                        items.addAll(orderListInfo.getResult().getItems());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore so the same page is requested next
                    // time; this runs before the activity check, so the counter is restored even
                    // when the view is gone.
                    currentPage--;
                }
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                recyclerView.loadComplete();
            }
        });
    }
}
