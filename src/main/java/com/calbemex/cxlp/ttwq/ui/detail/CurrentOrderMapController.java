package com.calbemex.cxlp.ttwq.ui.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.SoundHelper;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.AddressBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppInstallUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;
import com.calbemex.cxlp.ttwq.view.dialog.GuideDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A controller to manage current order detail map block with location
 */
public class CurrentOrderMapController implements LocationSource, AMapLocationListener {
    public Context context;

    // UI Components within the included layout
    public TextView nameText;
    public TextView contactText;
    public TextView typeText;
    public TextView vipText;
    public TextView timeText;
    public TextView titleText;
    public TextView addressText;
    public LinearLayout actionLayout;
    public Button actionButton;
    public ImageView avatarView;
    public ImageButton locateButton;
    public RelativeLayout bottomContainer;
    public TextureMapView mapView;

    // Map and location
    public AMap aMap;
    public MyLocationStyle locationStyle = null;
    public OnLocationChangedListener locationListener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    // Latest position
    public String currentAddress;
    public String currentLat;
    public String currentLng;

    public CommonDialog callDialog;
    public CommonDialog cancelDialog;
    public GuideDialogUtil guideDialogUtil;

    /** Initialize controller with context and inflated root view to find subviews */
    public CurrentOrderMapController(Context ctx, View root) {
        this.context = ctx;

        nameText = root.findViewById(R.id.name_text);
        contactText = root.findViewById(R.id.contact_text);
        typeText = root.findViewById(R.id.type_text);
        vipText = root.findViewById(R.id.vip_text);
        timeText = root.findViewById(R.id.time_text);
        titleText = root.findViewById(R.id.title_text);
        addressText = root.findViewById(R.id.address_text);
        actionLayout = root.findViewById(R.id.action_layout);
        actionButton = root.findViewById(R.id.action_btn);
        avatarView = root.findViewById(R.id.avatar_img);
        locateButton = root.findViewById(R.id.locate_btn);
        bottomContainer = root.findViewById(R.id.bottom_container);
        mapView = root.findViewById(R.id.map_view);

        initMap();
    }

    /**
     * Called on every setupOrder, so each click handler is replaced and captures the latest order
     * info.
     */
    public final void bindListeners(final OrderDetailInfo info) {

        actionButton.setOnClickListener(v -> {
            if (info == null) return;
            // Arrival needs a location fix; until one arrives, currentLat stays empty and only a
            // toast is shown.
            if (TextUtils.isEmpty(currentLat)) {
                ShowTipUtill.showToast(context, "请开启定位功能,以便于服务车主", ShowTipUtill.duration);
                return;
            }
            // Falls back to level 0 when nothing is stored, so the distance rule applies by
            // default.
            int ttxLevel = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);

            // Computed before the level check, so the order's coordinates and the current fix are
            // parsed even when the distance is not used.
            double distance = Util.calculateDistance(info.getService().getOccurAddress().getLat(), info.getService().getOccurAddress().getLng(), currentLat, currentLng);
            if (ttxLevel == 3) {  // 等级为3时不校验距离
                showArriveConfirmDialog(info);
            } else {
                // Any distance below 1000 opens the confirm dialog: 850 gives 0.85 and confirms,
                // 1200 gives 1.2 and shows the notice instead.
                if (distance / 1000 < 1) {
                    showArriveConfirmDialog(info);
                } else {
                    showNoticeDialog();
                }
            }
        });

        actionLayout.setOnClickListener(v -> {
            // The dialog is created once and reused; its texts and sure handler are reset on every
            // click so they point at the current order.
            if (cancelDialog == null) cancelDialog = new CommonDialog(context);
            cancelDialog.setSureText(context.getResources().getString(R.string.confirm_operation));
            cancelDialog.setCancelText(context.getResources().getString(R.string.cancel));
            cancelDialog.setContentVisible(false);
            cancelDialog.setTitle(context.getResources().getString(R.string.confirm_cancel));
            cancelDialog.setOnSureClickListener(() -> cancelOrder(info));
            cancelDialog.show();
        });

        locateButton.setOnClickListener(v -> {
            if (info != null) {
                String lat = info.getService().getOccurAddress().getLat();
                String lng = info.getService().getOccurAddress().getLng();
                // Throws NumberFormatException if the stored coordinates are not numeric.
                LatLng startPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                // changeLatLng only recentres; the current zoom level is kept.
                if (aMap != null) aMap.moveCamera(CameraUpdateFactory.changeLatLng(startPoint));
            }
        });
    }

    /**
     * 从地图app 拉起高德或百度
     *
     */
    public final void showGuideApps(OrderDetailInfo info) {

        // Only map apps found by package name are offered; if neither is installed, a toast is
        // shown and no dialog opens.
        List<CommentBean> apps = new ArrayList<>();
        boolean existGaodeMap = AppInstallUtil.isAppInstalled(context, "com.autonavi.minimap");
        boolean existBaiduMap = AppInstallUtil.isAppInstalled(context, "com.baidu.BaiduMap");

        if (existGaodeMap) {
            CommentBean app = new CommentBean();
            app.name = context.getResources().getString(R.string.map_gaode) ;
            app.Tag = AppConstant.GAODE_MAP;
            apps.add(app);
        }
        if (existBaiduMap) {
            CommentBean app = new CommentBean();
            app.name = context.getResources().getString(R.string.map_bd);
            app.Tag = AppConstant.BAIDU_MAP;
            apps.add(app);
        }

        if (apps.size() == 0) {
            ShowTipUtill.showToast(context, context.getResources().getString(R.string.not_install),
                    ShowTipUtill.duration);
            return;
        }

        showGuideDialog(apps, info);
    }

    public final void cancelOrder(OrderDetailInfo info) {
        if (info == null) return;
        // Success posts CANCEL_ORDER on the event bus so subscribers reload; failures are ignored
        // here.
        RequestUtil.cancelOrder(info.getService().getServiceId(), new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean result) {
                ShowTipUtill.showToast(context, context.getResources().getString(R.string.cancel_success),
                        ShowTipUtill.duration);
                // notify the activity/fragment to refresh
                EventBus.getDefault().post(new MessageEvent(AppConstant.CANCEL_ORDER));
            }

            @Override
            public void onFailure(Throwable e) {
                // no-op
            }
        });
    }

    public final void refuseOrder(OrderDetailInfo info) {
        if (info == null) return;
        String serviceId = info.getService().getServiceId();
        AddressBean address = new AddressBean();
        // Each field falls back to the order's own address independently, so a missing fix still
        // sends a complete position.
        address.address = (TextUtils.isEmpty(currentAddress)) ? info.getService().getOccurAddress().getAddress() : currentAddress;
        address.lat = (TextUtils.isEmpty(currentLat)) ? info.getService().getOccurAddress().getLat() : currentLat;
        address.lng = (TextUtils.isEmpty(currentLng)) ? info.getService().getOccurAddress().getLng() : currentLng;

        // Success posts RECEPT_OR_REFUSE, the same event that accepting posts.
        RequestUtil.refuseOrder(serviceId, address, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean result) {
                // notify listeners to refresh
                EventBus.getDefault().post(new MessageEvent(AppConstant.RECEPT_OR_REFUSE));
            }

            @Override
            public void onFailure(Throwable e) { }
        });
    }

    /** Populate view with order data and update action states */
    public void setupOrder(OrderDetailInfo info) {
        // Update UI according to status
         updateByStatus(info);
         // bind click listeners that need the current info
         bindListeners(info);
     }

    @SuppressLint("CheckResult")
    public final void showArriveConfirmDialog(OrderDetailInfo orderInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_Dialog_Alert);
        View rootView = View.inflate(context, R.layout.dialog_arrive_confirm, null);

        builder.setCancelable(true);
        builder.setView(rootView);

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Window attributes are changed only after show(), once the dialog window exists.
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = TwqApplication.screenWidth;
        // Multiply before dividing to keep integer precision: a width of 1080 gives 864, and 1081
        // gives 4324 / 5 = 864.
        int maxValue = screenWidth * 4 / 5;
        lp.width = maxValue;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView cancelView = rootView.findViewById(R.id.tv_cancel);
        TextView sureView = rootView.findViewById(R.id.tv_sure);

        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        sureView.setOnClickListener(v -> {
            arrivePlace(orderInfo);
            dialog.dismiss();
        });

    }


    public final void updateByStatus(OrderDetailInfo info) {
        // Throws NumberFormatException on a non-numeric status; values outside 0..5 change
        // nothing.
        int status = Integer.parseInt(info.getService().getLegworkerStatus());
        switch (status) {
            case 0:
                moveCameraToOrder(info);
                fillInfo(info);
                showPendingActions(info);
                break;
            case 1:
            case 2:
                moveCameraToOrder(info);
                fillInfo(info);
                showInProgressActions(info);
                break;
            case 3:
            case 4:
            case 5:
                // Statuses 3 to 5 only hide the action button and leave the map, texts and bottom
                // area as they were.
                actionButton.setVisibility(View.GONE);
                break;

        }
    }

    public final void showPendingActions(final OrderDetailInfo orderInfo) {
        actionLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        // Cleared first so that switching between pending and in-progress layouts never stacks
        // both.
        bottomContainer.removeAllViews();
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_order_accept_refuse, bottomContainer, false);
        ViewGroup.LayoutParams params = bottomContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The inflated layout gets the container's own params, widened to MATCH_PARENT.
        bottomContainer.addView(layout, params);

        TextView refuseView = layout.findViewById(R.id.refuse_order_td);
        TextView acceptView = layout.findViewById(R.id.accept_order_td);

        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptOrder(orderInfo);
                // Accepting and refusing both stop the sound, whatever the request result.
                SoundHelper.getInstance().stop();
            }
        });
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseOrder(orderInfo);
                SoundHelper.getInstance().stop();
            }
        });
    }

    public final void showInProgressActions(final OrderDetailInfo orderInfo) {
        actionLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);

        bottomContainer.removeAllViews();
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_order_call_guide, bottomContainer, false);
        LinearLayout callView = layout.findViewById(R.id.call_item);
        LinearLayout guideView = layout.findViewById(R.id.guide_item);
        ViewGroup.LayoutParams params = bottomContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomContainer.addView(layout, params);

        // The call dialog opens only after the call permission request succeeds.
        callView.setOnClickListener(v -> PermissionHelper.requestCallPermission(()->showCallDialog(orderInfo)));
        guideView.setOnClickListener(v -> {
            // Starting guidance is reported to the server before the app picker opens; the picker
            // does not wait for the reply.
            beginGuide(orderInfo);
            showGuideApps(orderInfo);
        });
    }


    public final void acceptOrder(OrderDetailInfo info) {
        if (info == null) return;
        String serviceId = info.getService().getServiceId();
        AddressBean address = new AddressBean();
        address.address = (TextUtils.isEmpty(currentAddress)) ? info.getService().getOccurAddress().getAddress() : currentAddress;
        address.lat = (TextUtils.isEmpty(currentLat)) ? info.getService().getOccurAddress().getLat() : currentLat;
        address.lng = (TextUtils.isEmpty(currentLng)) ? info.getService().getOccurAddress().getLng() : currentLng;

        RequestUtil.acceptOrder(serviceId, address, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean result) {
                EventBus.getDefault().post(new MessageEvent(AppConstant.RECEPT_OR_REFUSE));
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public final void fillInfo(OrderDetailInfo info) {
        // The return value is unused; only a missing serviceGoods shows up here, as an exception.
        info.getServiceGoods().getId();
        nameText.setText(info.getUser().getName());
        // The licence number takes priority; the mobile number is shown only when no licence
        // number is set.
        if (TextUtils.isEmpty(info.getCar().getLicenseNumber())) {
            contactText.setText(info.getUser().getMobile());
        } else {
            contactText.setText(info.getCar().getLicenseNumber());
        }

        // An empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(info.getServiceGoods().getServiceGoodsTitleDetail())){
            titleText.setText(info.getServiceGoods().getServiceGoodsTitleDetail());
        }
        // Type 0 shows the creation time; any other type shows the subscribed time.
        if (info.getServiceGoods().getSubscribeType() == 0) {
            typeText.setText(context.getResources().getString(R.string.common_book));
            timeText.setText(info.getService().getCreateTime());
        } else {
            typeText.setText(context.getResources().getString(R.string.advance_book));
            timeText.setText(info.getService().getSubscribeTime());
        }

        addressText.setText(info.getService().getOccurAddress().getAddress());
        GlideUtil.loadImageNoAnimation(context, info.getUser().getAvatar(), avatarView);

        String vip = info.getVip().getVipMember();

        vipText.setText(vip);
    }

    public final void moveCameraToOrder(OrderDetailInfo info) {
        String lat = info.getService().getOccurAddress().getLat();
        String lng = info.getService().getOccurAddress().getLng();
        LatLng startPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        if (aMap != null) aMap.moveCamera(CameraUpdateFactory.changeLatLng(startPoint));
    }

    /**
     * Only error code 0 updates the stored position; failed fixes keep the last good values.
     */
    public void onLocationChanged(AMapLocation location) {
        // After deactivate clears the listener, further fixes are ignored and not stored.
        if (locationListener != null && location != null) {

            if (location != null) {
                int errorCode = location.getErrorCode();
                if (errorCode == 0) {
                    locationListener.onLocationChanged(location);
                    currentAddress = location.getAddress();
                    // Kept as strings because the rest of the class tests them with isEmpty and
                    // parses them back.
                    currentLat = String.valueOf(location.getLatitude());
                    currentLng = String.valueOf(location.getLongitude());
                    Log.e("ssss", location.getLatitude() + "==2==" + location.getLongitude() );
                }
            }
        }
    }

    /** prepare map & location listener */
    public final void initMap() {
        // Without a map view, aMap stays null; the camera moves elsewhere check for that.
        if (mapView == null) {
            return;
        }

        // A null bundle means the map starts with no saved state.
        mapView.onCreate(null);
        aMap = mapView.getMap();

        aMap.animateCamera(CameraUpdateFactory.zoomTo(13));

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-100);
        // Registering this class as the location source makes the map call activate and deactivate
        // when the location layer is turned on or off.
        aMap.setLocationSource(this);

        // 设置定位蓝点的样式
        if (locationStyle == null) locationStyle = new MyLocationStyle();
        // 15000 * 20 = 300000 ms, or 5 minutes, matching the client interval set in activate.
        locationStyle.interval(15000 * 20);
        locationStyle.myLocationType(5);
        locationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(locationStyle);
        // Enabled last, after the source and style are in place.
        aMap.setMyLocationEnabled(true);

    }

    /** lifecycle */
    public void resume() {
        if (mapView != null) {
            mapView.onResume();
            mapView.setVisibility(View.VISIBLE);
        }
        // Only restarts a client that reports it has already started; a client created by activate
        // is left as it is.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    public void pause() {
        if (mapView != null) {
            mapView.onPause();
            // The map is hidden while paused and shown again in resume.
            mapView.setVisibility(View.GONE);
        }
        if (locationClient != null) locationClient.stopLocation();
    }

    /** Interface implementations */
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The client is built once per activation; deactivate destroys it and clears the field, so
        // a later activate builds a fresh one.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 5 * 60 * 1000 = 300000 ms between fixes.
            locationOption.setInterval(5 * 60 * 1000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    public void deactivate() {
        // Clearing the listener first stops onLocationChanged from storing new fixes.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public final void showCallDialog(OrderDetailInfo orderInfo) {
        if (callDialog == null) callDialog = new CommonDialog(context);
        callDialog.setContentVisible(true);
        callDialog.setContent(context.getResources().getString(R.string.can_call));
        callDialog.setTitle(orderInfo.getUser().getMobile());
        callDialog.setCancelText(context.getResources().getString(R.string.cancel));
        callDialog.setSureText(context.getResources().getString(R.string.call));
        callDialog.show();
        // The handler is attached after show() but before any click can reach it, and it is
        // rebound so the number comes from the current order.
        callDialog.setOnSureClickListener(new CommonDialog.OnSureClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // 意图，系统默认拨出电话的名字。固定的
                intent.setAction(Intent.ACTION_DIAL);

                // 设置要拨打的电话号码
                intent.setData(Uri.parse("tel:" + orderInfo.getUser().getMobile()));
                //执行意图，拨打电话
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @SuppressLint("CheckResult")
    public final void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_Dialog_Alert);
        View rootView = View.inflate(context, R.layout.dialog_arrive_notice, null);
        builder.setCancelable(true);
        builder.setView(rootView);

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = TwqApplication.screenWidth;
        int maxValue = screenWidth * 4 / 5;
        lp.width = maxValue;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView sureBtn = rootView.findViewById(R.id.tv_sure);

        sureBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public final void beginGuide(OrderDetailInfo info) {
        if (info == null) return;

        String serviceId = info.getService().getServiceId();
        AddressBean address = new AddressBean();
        address.address = (TextUtils.isEmpty(currentAddress)) ? info.getService().getOccurAddress().getAddress() : currentAddress;
        address.lat = (TextUtils.isEmpty(currentLat)) ? info.getService().getOccurAddress().getLat() : currentLat;
        address.lng = (TextUtils.isEmpty(currentLng)) ? info.getService().getOccurAddress().getLng() : currentLng;

        RequestUtil.beginGuide(serviceId, address, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean result) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Reports arrival with the current fix, or the order address when there is no fix; success
     * posts ARRIVE_PLACE.
     */
    public final void arrivePlace(OrderDetailInfo info) {
        if (info == null) return;
        String serviceId = info.getService().getServiceId();
        AddressBean address = new AddressBean();
        address.address = (TextUtils.isEmpty(currentAddress)) ? info.getService().getOccurAddress().getAddress() : currentAddress;
        address.lat = (TextUtils.isEmpty(currentLat)) ? info.getService().getOccurAddress().getLat() : currentLat;
        address.lng = (TextUtils.isEmpty(currentLng)) ? info.getService().getOccurAddress().getLng() : currentLng;

        RequestUtil.arrivePlace(serviceId, address, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean result) {
                EventBus.getDefault().post(new MessageEvent(AppConstant.ARRIVE_PLACE));
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    public final void showGuideDialog(List<CommentBean> list, OrderDetailInfo info) {
        if (info == null) return;

        // Without a full location fix this returns silently, after the guide request has already
        // been sent.
        if (TextUtils.isEmpty(currentAddress)|| TextUtils.isEmpty(currentLat)||TextUtils.isEmpty(currentLng)) return;

        AddressBean address = new AddressBean();
        address.address = info.getService().getOccurAddress().getAddress();
        address.lat = info.getService().getOccurAddress().getLat();
        address.lng = info.getService().getOccurAddress().getLng();

        // start is the order address and end is the current position; they are passed to the
        // dialog as current first, then order.
        LatLng start = new LatLng(Double.parseDouble(info.getService().getOccurAddress().getLat()), Double.parseDouble(info.getService().getOccurAddress().getLng()));
        LatLng end = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));

        // Every call builds the dialog with the current app list, positions and addresses.
        guideDialogUtil = new GuideDialogUtil(context, list, end, start, currentAddress, info.getService().getOccurAddress().getAddress());

    }

    public void destroy() {
        if (mapView != null) {
            mapView.setVisibility(View.GONE);
            mapView.onDestroy();
            // Cleared so that later resume and pause calls skip the destroyed view.
            mapView = null;
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient.unRegisterLocationListener(null);
        }
    }
}
