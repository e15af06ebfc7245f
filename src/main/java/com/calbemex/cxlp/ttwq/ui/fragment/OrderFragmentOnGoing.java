/*
 * Shows a paged list of orders with status 1, ten per page. It fetches page 1 as soon as initData
 * runs and fetches it again on each onResume once needRefresh is set. Pull-to-refresh reloads page
 * 1, and load-more walks pages up to totalPages. The requestOrders callback sets needRefresh,
 * recomputes totalPages, replaces or appends items, and switches between the list and the empty
 * layout. Tapping a row opens OrderActivity with that order's service id.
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

public class OrderFragmentOnGoing extends BaseFragment {
    public List<OrderListInfo.ResultBean.ItemsBean> items = new ArrayList<>();
    public FrameLayout emptyView;
    public XRecyclerView recyclerView;
    public OrderPageOnGoingAdapter adapter;
    public int orderStatus = 1;
    public int pageNo = 1;
    public int totalPages;
    /**
     * Becomes true after any response, success or failure, and only loadFirstPage resets it. While
     * it is true, every onResume reloads page 1.
     */
    public boolean needRefresh = false;
    /**
     * 工厂方法
     */
    public static OrderFragmentOnGoing newInstance(int type) {
        OrderFragmentOnGoing fragment = new OrderFragmentOnGoing();
        Bundle args = new Bundle();
        args.putInt("ORDER_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_page;
    }

    @Override
    public void initData() {
        // Loads page 1 with the progress indicator as soon as data initialization runs.
        requestOrders("" + orderStatus, "1", "10",false ,false, true);
    }

    @Override
    public void initView(View inflate) {
        recyclerView = inflate.findViewById(R.id.order_page_recyclerview);
        emptyView = inflate.findViewById(R.id.layout_empty);
        adapter = new OrderPageOnGoingAdapter(getContext(),items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is only created in initView, so it is null if the view was never built.
        if (adapter!=null){
            adapter.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Reloads page 1 without the indicator; the response replaces the list because
            // isLoadMore is false.
            requestOrders("" + orderStatus, "1", "10", true, false, false);
            pageNo = 1;
        }
    }

    public final void initListeners() {
        adapter.setListener((serviceid, status, sourceId) -> {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID,serviceid);
            startActivity(intent);
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestOrders("" + orderStatus, "1", "10",true, false, false);
                pageNo = 1;
                recyclerView.loadComplete();
            }

            @Override
            public void onLoadMore() {
                // With 23 orders, totalPages is 3, so pages 2 and 3 are requested, and after that
                // only the footer is ended.
                if (pageNo < totalPages) {
                    pageNo++;
                    requestOrders("" + orderStatus, "" + pageNo, "10", false ,true, false);
                    recyclerView.loadComplete();
                } else {
                    recyclerView.loadComplete();
                }
            }
        });
    }
    public void loadFirstPage(){
        // Cleared before the request, so an onResume that comes before the response does not fire
        // a second fetch.
        needRefresh = false;
        requestOrders("" + orderStatus, "1", "10", false, false ,true);
        pageNo = 1;
    }

    /**
     * 分页查询订单列表
     */
    public final void requestOrders( String status, String pageno, String pageSize,boolean isRefresh, boolean isLoadMore, boolean isShowIndicator ) {
        RequestUtil.getOrderList(status, pageno, pageSize, new MyObserver<OrderListInfo>(getContext(), isShowIndicator) {
            @Override
            public void onSuccess(OrderListInfo reposJsonModel) {
                // Set before the activity checks, so the next onResume refreshes even when this
                // response could not be shown.
                needRefresh = true;
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                int totalCount = reposJsonModel.getResult().getTotalCount();
                // Rounds up: 23 orders give 3 pages, and 20 give 2.
                totalPages = (totalCount % 10 == 0) ? (totalCount / 10) : (totalCount / 10 + 1);//计算总页数
                // An empty result hides the list view instead of clearing items, so the old rows
                // stay in the adapter but are not visible.
                if (totalCount==0){
                    if (emptyView!=null){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (recyclerView!=null){
                        recyclerView.setVisibility(View.GONE);
                    }

                }else{
                    if (emptyView!=null){
                        emptyView.setVisibility(View.GONE);
                    }
                    if (recyclerView!=null){
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // Page-1 responses replace the list; load-more responses append.
                    if(!isLoadMore){
                        if (items.size()>0){
                            items.clear();
                        }
                    }
                    if (null!=adapter){
                        items.addAll(reposJsonModel.getResult().getItems());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                needRefresh = true;
                // Rolls back the increment from onLoadMore so the failed page is requested again.
                if (isLoadMore) {
                    pageNo--;
                }
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                recyclerView.loadComplete();
            }
        });
    }
}
