/*
 * Shows one order, named by the AppConstant.SERVICE_ID extra, as a map view, a detail view or an
 * empty message, chosen from the order's statuses. initView waits for the location permission
 * callback before the first loadOrderDetail, and renderOrder then swaps a single child into
 * container. The map and detail layouts are inflated once and reused. Their controllers get calls
 * from onPause, onResume and onDestroy. EventBus messages either reload the order or close the
 * screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.ui.detail.OrderDetailController;
import com.calbemex.cxlp.ttwq.ui.detail.OrderMapController;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity {
    private LayoutInflater inflater;
    private OrderMapController mapController;
    private OrderDetailController detailController;
    private String orderId;
    private LinearLayout container;
    private View emptyView;
    private View mapView;
    private View detailView;
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initView() {
        container = findViewById(R.id.container);
        titleView = findViewById(R.id.toolbar_title);
        LinearLayout back = findViewById(R.id.back_layout);
        inflater = LayoutInflater.from(this);
        back.setOnClickListener(view -> finish());

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }

        // The first load is the callback of the location permission request, so nothing loads
        // until that callback runs.
        PermissionHelper.requestLocation(()->loadOrderDetail());

        EventBus.getDefault().register(this);
    }

    private void loadOrderDetail() {
        RequestUtil.getOrderDetailInfo(orderId, new MyObserver<OrderDetailInfo>(this) {
            @Override
            public void onSuccess(OrderDetailInfo data) {
                // Replies that arrive while the screen is closing are dropped, so no views are
                // touched then.
                if (OrderActivity.this.isFinishing()) {
                    return;
                }

                if (titleView != null) {
                    titleView.setText(data.getServiceGoods().getTitle());
                }

                renderOrder(data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (OrderActivity.this.isFinishing()) {
                    return;
                }

                hidDialog();
                showMessageView(OrderActivity.this.getResources().getString(R.string.not_enough_search_order));
            }
        });
    }

    private void renderOrder(OrderDetailInfo detailInfo) {
        int state = detailInfo.getService().getAccidentStatus();
        // Accident status 2, 3 or 4 always shows the detail view, whatever the legworker status
        // is.
        if (state == 4 || state == 2 || state == 3) {
            showDetailView(detailInfo);
            return;
        }

        String legworkerStatus = detailInfo.getService().getLegworkerStatus();

        // An empty legworker status leaves the current content unchanged. Otherwise "5" shows the
        // not-found message, "3" or "4" the detail view, and any other number, such as "1", the
        // map view.
        if (!TextUtils.isEmpty(legworkerStatus)) {
            int status = Integer.parseInt(legworkerStatus);

            if (status == 5) {
                showMessageView(getResources().getString(R.string.not_enough_search_order));
            } else {
                if (status == 3 || status == 4) {
                    showDetailView(detailInfo);
                } else {
                    showMapView(detailInfo);
                }
            }
        }
    }

    private void showDetailView(OrderDetailInfo detailInfo) {
        // container holds one child at a time. Removing first lets a reused view be added again,
        // since a view that still has a parent cannot be added.
        container.removeAllViews();

        if (detailView == null) {
            // Inflated once with no parent and reused on later reloads. The controller is created
            // with it and is rebound on each call.
            detailView = inflater.inflate(R.layout.order_detail_layout, null);
            detailController = new OrderDetailController(this, detailView);
        }

        container.addView(detailView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        detailController.bind(detailInfo);
    }

    private void showMessageView(String string) {
        // The message also replaces the toolbar title.
        if (titleView != null) {
            titleView.setText(string);
        }

        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.empty_layout, null);
        }
        container.removeAllViews();
        container.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    protected void showMapView(OrderDetailInfo detailInfo) {
        container.removeAllViews();
        if (mapView == null) {
            mapView = inflater.inflate(R.layout.order_map_layout, null);
            mapController = new OrderMapController(this, mapView);
        }
        container.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mapController.bindOrder(detailInfo);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // mapController exists only after the map view has been shown once, hence the null checks
        // here and in onPause and onResume.
        if (mapController != null) {
            mapController.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mapController != null) {
            mapController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapController != null) {
            mapController.onResume();
        }

        if (detailController != null) {
            // Coming back to the screen refreshes the detail controller if the detail view was
            // ever built.
            detailController.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receveMessage(MessageEvent event) {
        if (event == null) {
            return;
        }

        String messageType = event.getMessageType();
        // Accept/refuse, arrival, refresh and completion messages reload and re-render the order.
        // The activity-level complete and cancel messages close the screen, and other types are
        // ignored.
        if (messageType.equals(AppConstant.ORDER_ACTIVTIY_RECEPT_OR_REFUSE)||
                messageType.equals(AppConstant.ORDER_ACTIVITY_ARRIVE_PLACE)||
                messageType.equals(AppConstant.REFRESH_ORDER_DETAIL) || messageType.equals(AppConstant.COMPLETE)) {
            loadOrderDetail();
        }else if(messageType.equals(AppConstant.ORDER_ACTIVTIY_COMPLETE)||
                messageType.equals(AppConstant.ORDER_ACTIVITY_CANCEL_ORDER)){
            finish();
        }

    }
}
