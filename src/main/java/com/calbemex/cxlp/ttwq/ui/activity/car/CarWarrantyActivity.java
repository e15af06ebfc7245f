/*
 * Shows a pull-to-refresh list of the user's policies, fetched by RequestUtil.getMyPolicy for the
 * userId passed in the intent. initView wires CarWarrantyAdapter into the XRecyclerView, installs
 * the refresh listener and fires the first load. Each load replaces the adapter's list and shows
 * or hides the empty-state panel. The dataLoaded flag is set once any response arrives, so
 * onResume reloads only after the first request has finished and does not send a second request
 * alongside the one from initView.
 */
package com.calbemex.cxlp.ttwq.ui.activity.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.MyPolicyBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.SimplePaddingTopIndexItemDecoration;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

public class CarWarrantyActivity extends BaseActivity {

    TextView tvTitle;
    XRecyclerView mRecycler;
    TextView mTvNoData;
    RelativeLayout mRlNoData;
    ImageView mIvNoData;

    private int userId;
    private CarWarrantyAdapter adapter;
    private boolean dataLoaded;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_warranty;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.label_car_warranty));

        if (getIntent() != null) {
            // A missing extra leaves userId at 0, and that value is still sent with the request.
            userId = getIntent().getIntExtra("userId", 0);
        }

        adapter = new CarWarrantyAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SimplePaddingTopIndexItemDecoration(10, 10));
        // Only pull-to-refresh is used; load-more is disabled, and its callback merely ends the
        // loading state.
        mRecycler.setPullRefreshEnabled(true);
        mRecycler.setLoadingMoreEnabled(false);

        initLoadingListener();
        loadPolicies();
    }

    @Override
    public void bindListeners() {

    }

    /**
     * Click target wired to the back view by the ViewBinding class; Util.isClickAllowed gates
     * repeated taps before the screen finishes.
     */
    public void llBack() {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }

    private void loadPolicies() {
        RequestUtil.getMyPolicy(userId, new MyObserver<MyPolicyBean>(this) {
            @Override
            public void onSuccess(MyPolicyBean data) {
                // The response can arrive after the user has left, so a finishing activity skips
                // all view updates.
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Set before the list is applied, so every later onResume reloads from here on,
                // even when the list is empty.
                dataLoaded = true;
                int size = data.getPolicys().size();
                // The response list replaces the adapter's list by reference and triggers a full
                // redraw; an empty list gives zero rows and shows the no-data panel with the
                // policy icon and its text.
                adapter.setPolicies(data.getPolicys());
                if (size == 0) {
                    if (mRlNoData != null) {
                        mIvNoData.setImageResource(R.mipmap.ic_no_policy);
                        mRlNoData.setVisibility(View.VISIBLE);
                        mTvNoData.setText("暂无保单信息");
                    }
                } else {
                    mRlNoData.setVisibility(View.GONE);
                }
                mRecycler.loadComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure still counts as loaded, so returning to the screen retries, and
                // loadComplete stops the refresh indicator.
                dataLoaded = true;
                mRecycler.loadComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the list when coming back after a first request has finished
        if (dataLoaded) {
            mRecycler.reset();
            loadPolicies();
        }
    }

    /**
     * 初始化刷新加载更多监听
     */
    private void initLoadingListener() {
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pulling down reruns the same request; the loadComplete call in either callback
                // ends the refresh animation.
                loadPolicies();
            }

            @Override
            public void onLoadMore() {
                mRecycler.loadComplete();
            }
        });
    }

}
