/*
 * Shows a paged list of orders with status 2 in an XRecyclerView, ten per page. initView hands the
 * shared items list to the adapter and registers the listeners. Pull-to-refresh and loadFirstPage
 * fetch page 1, and load-more fetches the next page while pageNo is below totalPages. The
 * requestOrders callback recomputes totalPages, replaces or appends items and toggles the empty
 * layout. Tapping a row opens OrderActivity with that order's service id.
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

public class OrderFragmentFinish extends BaseFragment {
    /**
     * The same list object is given to the adapter in initView; requestOrders edits it in place
     * and then calls notifyDataSetChanged.
     */
    public List<OrderListInfo.ResultBean.ItemsBean> items = new ArrayList<>();
    public FrameLayout emptyView;
    public XRecyclerView recyclerView;
    public OrderPageFinishOrCancelAdapter adapter;
    public int orderStatus = 2;
    /**
     * Page counter starting at 1; onLoadMore advances it, and onFailure rolls it back when a
     * load-more request fails.
     */
    public int pageNo = 1;
    /**
     * Recomputed from totalCount on each successful response; it stays 0 until the first one, so
     * onLoadMore only ends the footer before then.
     */
    public int totalPages;
    /**
     * 工厂方法
     */
    public static OrderFragmentFinish newInstance(int type) {
        OrderFragmentFinish fragment = new OrderFragmentFinish();
        Bundle args = new Bundle();
        args.putInt("ORDER_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_page;
    }

    /**
     * Nothing is fetched here; in this class the first page comes from loadFirstPage or a
     * pull-to-refresh.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView(View inflate) {
        recyclerView = inflate.findViewById(R.id.order_page_recyclerview);
        emptyView = inflate.findViewById(R.id.layout_empty);
        adapter = new OrderPageFinishOrCancelAdapter(getContext(),items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Must run after adapter and recyclerView are assigned above, since initListeners
        // dereferences both.
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initListeners() {
        adapter.setListener(new OrderPageFinishOrCancelAdapter.OnOrderListenClickListener() {
            @Override
            public void onOrderClick(String serviceid, int status, int sourceId) {
                Intent intent = new Intent(getContext(), OrderActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, serviceid);
                startActivity(intent);
            }

        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Requests page 1 without the progress indicator; because isLoadMore is false, the
                // response replaces the list instead of appending.
                requestOrders("" + orderStatus, "1", "10",true, false, false);
                pageNo = 1;
            }

            @Override
            public void onLoadMore() {

                // Example: 23 orders give totalPages 3, so load-more goes from page 1 to 2 and
                // from 2 to 3, and after that it only ends the footer.
                if (pageNo < totalPages) {
                    pageNo++;
                    requestOrders("" + orderStatus, "" + pageNo, "10", false ,true, false);

                } else {
                    recyclerView.loadComplete();
                }

            }
        });
    }
    public void loadFirstPage(){
        // Same request as a refresh, except that the last argument is true, so MyObserver shows
        // the progress indicator.
        requestOrders("" + orderStatus, "1", "10", false, false ,true);
        pageNo = 1;
    }

    /**
     * 分页查询订单列表
     */
    public final void requestOrders(String status, String pageno, String pageSize,boolean isRefresh, boolean isLoadMore, boolean isShowIndicator) {
        // The page arithmetic below assumes pages of 10, and the calls in this class always pass
        // "10" as pageSize.
        RequestUtil.getOrderList(status, pageno, pageSize, new MyObserver<OrderListInfo>(getActivity(), isShowIndicator) {
            @Override
            public void onSuccess(OrderListInfo reposJsonModel) {
                // Returns before touching any views when the fragment is detached or its activity
                // is closing.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                recyclerView.loadComplete();
                int totalCount = reposJsonModel.getResult().getTotalCount();
                // Rounds up: 23 orders give 23 / 10 + 1 = 3 pages, and 20 orders give exactly 2.
                totalPages = (totalCount % 10 == 0) ? (totalCount / 10) : (totalCount / 10 + 1);//计算总页数

                // An empty result shows the empty layout and drops whatever rows were listed
                // before.
                if (totalCount==0){
                    emptyView.setVisibility(View.VISIBLE);
                    items.clear();
                    if (null!=adapter){
                        adapter.notifyDataSetChanged();
                    }

                }else{
                    emptyView.setVisibility(View.GONE);
                    // Page-1 responses (first load or refresh) replace the list; load-more
                    // responses append to it.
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
                // Undoes the increment from onLoadMore so the same page is requested again next
                // time. It runs before the activity checks, so the counter stays right even when
                // the views are gone.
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
