package com.calbemex.cxlp.ttwq.ui.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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
 * 订单详情地图区域控制器，负责：
 * <ul>
 *   <li>高德地图初始化、定位监听、跟随</li>
 *   <li>按订单状态切换底部区域（待指派/进行中等）</li>
 *   <li>拨打电话、导航、到达目的地、取消订单弹窗</li>
 *   <li>接单/拒单等动作（转调 RequestUtil）</li>
 * </ul>
 */
public class OrderMapController implements LocationSource, AMapLocationListener {

    private TextureMapView mapView;
    private AMap map;

    private final Context context;

    // 地图相关
    private MyLocationStyle locationStyle = null;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    // 底部区域视图
    private RelativeLayout containerLayout;
    private Button actionButton;
    private ImageButton locateButton;
    private LinearLayout cancelLayout;

    private CommonDialog callDialog;
    private CommonDialog cancelDialog;
    private GuideDialogUtil guideDialog;

    /**
     * The address, latitude and longitude are null until the first successful fix. Several actions
     * check them to tell whether location is available.
     */
    private String currentAddress;
    private String currentLat;
    private String currentLng;

    // 顶部信息视图
    private TextView nameView;
    private TextView plateView;
    private TextView orderTypeView;
    private TextView vipView;
    private TextView timeView;
    private TextView goodsTitleView;
    private TextView addressView;
    private ImageView avatarView;

    /**
     * The root view must contain every id looked up below. The map is set up as soon as the
     * controller is built.
     */
    public OrderMapController(Context context, View root) {
        this.context = context;

        nameView = root.findViewById(R.id.tv_name);
        plateView = root.findViewById(R.id.tv_live_num);
        orderTypeView = root.findViewById(R.id.tv_order_type);
        vipView = root.findViewById(R.id.tv_vip);
        timeView = root.findViewById(R.id.tv_time);
        goodsTitleView = root.findViewById(R.id.tv_goodsTitle);
        addressView = root.findViewById(R.id.tv_location);
        cancelLayout = root.findViewById(R.id.ll_cancel);
        actionButton = root.findViewById(R.id.btn_action);
        avatarView = root.findViewById(R.id.iv_avatar);
        locateButton = root.findViewById(R.id.btn_order_location);
        containerLayout = root.findViewById(R.id.rl_container);

        mapView = root.findViewById(R.id.map);
        initMap();
    }

    // =====================================================================
    // LocationSource
    // =====================================================================
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // A client is built only while none exists. deactivate() nulls it, so the next activate()
        // builds a fresh one with the same options.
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
            // 5 * 60 * 1000 = 300000 ms, so a new fix arrives about once every five minutes.
            locationOption.setInterval(5 * 60 * 1000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // With the listener cleared, onLocationChanged drops any fix that arrives after this.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets a later activate() build a new one.
        locationClient = null;
    }

    // =====================================================================
    // 对外入口
    // =====================================================================

    /** 绑定订单信息，按状态切换底部区域 */
    public void bindOrder(final OrderDetailInfo detail) {
        // The listeners capture this detail, so calling bindOrder again rebinds them to the new
        // order.
        updateActionsByStatus(detail);
        bindClickListeners(detail);
    }

    /** 初始化高德地图 */
    private void initMap() {
        if (mapView == null) {
            return;
        }
        // Passing null means there is no saved map state to restore.
        mapView.onCreate(null);
        map = mapView.getMap();
        map.animateCamera(CameraUpdateFactory.zoomTo(13));
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setLogoBottomMargin(-100);
        // The source must be set before setMyLocationEnabled(true), because enabling my-location
        // is what makes the map call activate() on this source.
        map.setLocationSource(this);
        if (locationStyle == null) {
            locationStyle = new MyLocationStyle();
        }
        // Uses the same five-minute interval (300000 ms) as the location client option.
        locationStyle.interval(5 * 60 * 1000);
        locationStyle.myLocationType(5);
        // The location dot is hidden, but fixes are still delivered and cached.
        locationStyle.showMyLocation(false);
        map.setMyLocationStyle(locationStyle);          // 设置定位样式
        map.setMyLocationEnabled(true);
    }

    /** 地图 onResume */
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
            mapView.setVisibility(View.VISIBLE);
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
            // The map view is hidden while paused and shown again in onResume.
            mapView.setVisibility(View.GONE);
        }
        if (locationClient != null) {
            // Location updates stop while the screen is paused.
            locationClient.stopLocation();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.setVisibility(View.GONE);
            mapView.onDestroy();
            // Nulling the view makes later onResume and onPause calls skip the map.
            mapView = null;
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient.unRegisterLocationListener(null);
        }
    }

    // =====================================================================
    // 高德定位回调
    // =====================================================================
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            // Only fixes with error code 0 are forwarded and cached. A failed fix leaves the
            // previous address and coordinates in place.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(aMapLocation);
                currentAddress = aMapLocation.getAddress();
                currentLat = String.valueOf(aMapLocation.getLatitude());
                currentLng = String.valueOf(aMapLocation.getLongitude());
            }

        }
    }

    // =====================================================================
    // 底部布局切换
    // =====================================================================

    /** 按订单状态切换底部区域 */
    private void updateActionsByStatus(OrderDetailInfo detail) {
        // The status must be a numeric string, or parseInt throws. Statuses 3 to 5 only hide the
        // action button, and any other value changes nothing.
        int legStatus = Integer.parseInt(detail.getService().getLegworkerStatus());

        switch (legStatus) {
            case 0:
                moveCameraToOrder(detail);
                fillOrderDetails(detail);
                showUnassignedLayout(detail);
                break;
            case 1:
            case 2:
                moveCameraToOrder(detail);
                fillOrderDetails(detail);
                showInProgressLayout(detail);
                break;
            case 3:
            case 4:
            case 5:
                actionButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void fillOrderDetails(OrderDetailInfo detail) {
        int goodsId = detail.getServiceGoods().getId();
        nameView.setText(detail.getUser().getName());
        // When the car has no licence number, the user's mobile number is shown in its place.
        if (TextUtils.isEmpty(detail.getCar().getLicenseNumber())) {
            plateView.setText(detail.getUser().getMobile());
        } else {
            plateView.setText(detail.getCar().getLicenseNumber());
        }

        // An empty title leaves whatever text the view already had.
        if (!TextUtils.isEmpty(detail.getServiceGoods().getServiceGoodsTitleDetail())) {
            goodsTitleView.setText(detail.getServiceGoods().getServiceGoodsTitleDetail());
        }

        // Type 0 is real-time and shows the creation time. Any other value is treated as an
        // appointment and shows the subscribe time.
        if (detail.getServiceGoods().getSubscribeType() == 0) {
            orderTypeView.setText(context.getResources().getString(R.string.text_real_time));
            timeView.setText(detail.getService().getCreateTime());
        } else {
            orderTypeView.setText(context.getResources().getString(R.string.text_appointment));
            timeView.setText(detail.getService().getSubscribeTime());
        }
        addressView.setText(detail.getService().getOccurAddress().getAddress());
        GlideUtil.loadImageNoAnimation(context, detail.getUser().getAvatar(), avatarView);
        String vip = detail.getVip().getVipMember();
        vipView.setText(vip);
    }

    private void moveCameraToOrder(OrderDetailInfo detail) {
        String latitude = detail.getService().getOccurAddress().getLat();
        String longitude = detail.getService().getOccurAddress().getLng();
        // The coordinates arrive as strings. A null or non-numeric value makes parseDouble throw.
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        if (map != null) {
            // changeLatLng only moves the centre, so the zoom set in initMap is kept.
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /** 待指派 底部"忽略/接单"区域 */
    private void showUnassignedLayout(final OrderDetailInfo detail) {
        cancelLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        // Old children are cleared first, so switching between states never stacks two bottom
        // layouts.
        containerLayout.removeAllViews();
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.item_for_order_detail_unassign_layout, containerLayout, false);
        // This params object is the container's own, so setting MATCH_PARENT and WRAP_CONTENT also
        // sizes the container itself.
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        containerLayout.addView(layout, layoutParams);

        TextView ignoreButton = layout.findViewById(R.id.btn_ignore);
        TextView receiptButton = layout.findViewById(R.id.btn_receipt);

        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ringing sound stops as soon as the request is sent, whatever its result.
                acceptOrder(detail);
                SoundHelper.getInstance().stop();
            }
        });

        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseOrder(detail);
                SoundHelper.getInstance().stop();
            }
        });
    }

    /** 进行中 底部"拨打电话/开始导航" */
    private void showInProgressLayout(final OrderDetailInfo detail) {
        cancelLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        containerLayout.removeAllViews();
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.item_for_order_detail_getservice_layout, containerLayout, false);
        LinearLayout callLayout = layout.findViewById(R.id.ll_call);
        LinearLayout guideLayout = layout.findViewById(R.id.ll_guide);
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        containerLayout.addView(layout, params);

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call dialog opens only through the permission callback, after call
                // permission is granted.
                PermissionHelper.requestCallPermission(() -> callCustomer(detail));
            }
        });

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start of navigation is reported before the chooser runs. It is sent even
                // when no map app is installed and the chooser only shows a toast.
                beginGuide(detail);
                showNavigationChooser(detail);
            }
        });
    }

    private void bindClickListeners(final OrderDetailInfo detail) {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                // currentLat is still empty before any successful fix, so arrival cannot be
                // confirmed until location has worked at least once.
                if (TextUtils.isEmpty(currentLat)) {
                    ShowTipUtill.showToast(context, "请开启定位功能,以便于服务车主", ShowTipUtill.duration);
                    return;
                }
                int vipLevel = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
                final double distance = Util.calculateDistance(detail.getService().getOccurAddress().getLat(),
                        detail.getService()
                                .getOccurAddress()
                                .getLng(), currentLat, currentLng);
                // Level 3 skips the distance check entirely. Every other level, including the
                // default 0, must be within range.
                if (vipLevel == 3) {
                    showArriveConfirmDialog(detail);
                } else if (distance / 1000.0 < 1) {
                    showArriveConfirmDialog(detail);
                } else {
                    showTooFarDialog();
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused. Its texts and sure listener are set again
                // on each click, so the listener always cancels the order bound last.
                if (cancelDialog == null) {
                    cancelDialog = new CommonDialog(context);
                }
                cancelDialog.setSureText(context.getResources().getString(R.string.text_order_cancel));
                cancelDialog.setCancelText(context.getResources().getString(R.string.text_order_think_again));
                cancelDialog.setContentVisible(false);
                cancelDialog.setTitle(context.getResources().getString(R.string.text_order_cancel_content));
                cancelDialog.setOnSureClickListener(new CommonDialog.OnSureClickListener() {
                    @Override
                    public void onClick() {
                        cancelOrder(detail);
                    }
                });
                cancelDialog.show();
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the order location, keeping the current zoom.
                if (detail != null) {
                    String latitude = detail.getService().getOccurAddress().getLat();
                    String longitude = detail.getService().getOccurAddress().getLng();
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    if (map != null) {
                        map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                }
            }
        });
    }

    // =====================================================================
    // 业务请求：接单 / 取消 / 拒单 / 开始导航 / 到达
    // =====================================================================
    private void acceptOrder(final OrderDetailInfo detail) {
        if (detail == null) {
            return;
        }
        String id = detail.getService().getServiceId();
        AddressBean addressBean = new AddressBean();
        // Each field falls back on its own to the order's address when the matching current value
        // is empty. The request therefore always carries some position.
        addressBean.address = TextUtils.isEmpty(currentAddress)  ? detail.getService().getOccurAddress().getAddress(): currentAddress;
        addressBean.lat = TextUtils.isEmpty(currentLat) ? detail.getService().getOccurAddress().getLat() : currentLat;
        addressBean.lng = TextUtils.isEmpty(currentLng) ? detail.getService().getOccurAddress().getLng() : currentLng;

        RequestUtil.acceptOrder(id, addressBean, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // On success the bottom area switches to the in-progress layout in place. The
                // order detail is not reloaded.
                if (detail != null) {
                    showInProgressLayout(detail);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                hidDialog();
            }
        });
    }

    private void cancelOrder(final OrderDetailInfo detail) {
        if (detail == null) {
            return;
        }
        String id = detail.getService().getServiceId();
        RequestUtil.cancelOrder(id, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                ShowTipUtill.showToast(context,
                        context.getResources().getString(R.string.text_ordere_cancel_success),
                        ShowTipUtill.duration);
                // Other screens are only told by event; this controller does not change its own
                // views after cancelling.
                EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVITY_CANCEL_ORDER));
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private void refuseOrder(final OrderDetailInfo detail) {
        if (detail == null) {
            return;
        }
        String id = detail.getService().getServiceId();
        AddressBean addressBean = new AddressBean();
        addressBean.address = TextUtils.isEmpty(currentAddress) ?  detail.getService().getOccurAddress()
                .getAddress(): currentAddress;
        addressBean.lat = TextUtils.isEmpty(currentLat) ? detail.getService().getOccurAddress().getLat() : currentLat;
        addressBean.lng = TextUtils.isEmpty(currentLng) ?detail.getService().getOccurAddress().getLng() : currentLng;
        RequestUtil.refuseOrder(id, addressBean, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // The accept or refuse event is posted after the refuse succeeds; the bottom area
                // is left as it is here.
                EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVTIY_RECEPT_OR_REFUSE));
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private void beginGuide(final OrderDetailInfo detail) {
        if (detail == null) {
            return;
        }
        String id = detail.getService().getServiceId();
        AddressBean addressBean = new AddressBean();
        addressBean.address = TextUtils.isEmpty(currentAddress) ? detail.getService().getOccurAddress().getAddress() : currentAddress;
        addressBean.lat = TextUtils.isEmpty(currentLat) ? detail.getService().getOccurAddress().getLat() : currentLat;
        addressBean.lng = TextUtils.isEmpty(currentLng) ? detail.getService().getOccurAddress().getLng() : currentLng;
        RequestUtil.beginGuide(id, addressBean, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean commentBean) {

            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    private void arrivePlace(final OrderDetailInfo detail) {
        if (detail == null) {
            return;
        }
        String id = detail.getService().getServiceId();
        AddressBean addressBean = new AddressBean();
        addressBean.address = TextUtils.isEmpty(currentAddress) ? detail.getService().getOccurAddress().getAddress() : currentAddress;
        addressBean.lat = TextUtils.isEmpty(currentLat) ? detail.getService().getOccurAddress().getLat() : currentLat;
        addressBean.lng = TextUtils.isEmpty(currentLng) ? detail.getService().getOccurAddress().getLng() : currentLng;
        RequestUtil.arrivePlace(id, addressBean, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // The arrival event is posted only on success.
                EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVITY_ARRIVE_PLACE));
            }

            @Override
            public void onFailure(Throwable throwable) {
                hidDialog();
            }
        });
    }

    // =====================================================================
    // 对话框
    // =====================================================================
    @SuppressLint("CheckResult")
    private void showArriveConfirmDialog(final OrderDetailInfo detail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.LoadingDialog_Style);
        View view = View.inflate(context, R.layout.dialog_arrive_confirm_layout, null);
        TextView cancelArriveConfirmButton;
        TextView sureArriveConfirmButton;
        // The back key can close the dialog, but touches outside it cannot.
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The window attributes are read and written after show(), on the dialog's live window.
        WindowManager.LayoutParams lp = alertDialog.getWindow()
                .getAttributes();
        // Integer arithmetic: a screen width of 1081 gives 4324 / 5 = 864 px. Multiplying first
        // keeps the truncation to one step.
        lp.width = TwqApplication.screenWidth * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        cancelArriveConfirmButton = view.findViewById(R.id.btn_cancel);
        sureArriveConfirmButton = view.findViewById(R.id.btn_sure);
        cancelArriveConfirmButton.setOnClickListener(v -> alertDialog.dismiss());
        sureArriveConfirmButton.setOnClickListener(v -> {
            // The arrival request is sent and the dialog closes at once, without waiting for the
            // result.
            arrivePlace(detail);
            alertDialog.dismiss();
        });
    }

    @SuppressLint("CheckResult")
    private void showTooFarDialog() {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(context, R.style.LoadingDialog_Style);
        View view = View.inflate(context, R.layout.dialog_arrive_failure_layout, null);
        TextView arriveFailureButton;
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = TwqApplication.screenWidth * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        arriveFailureButton = view.findViewById(R.id.btn_sure);
        arriveFailureButton.setOnClickListener(v -> alertDialog.dismiss());
    }

    private void callCustomer(final OrderDetailInfo detail) {
        if (callDialog == null) {
            callDialog = new CommonDialog(context);
        }
        callDialog.setContentVisible(true);
        callDialog.setContent(context.getResources().getString(R.string.text_call_customer));
        callDialog.setTitle(detail.getUser().getMobile());
        callDialog.setCancelText(context.getResources().getString(R.string.text_order_think_again));
        callDialog.setSureText(context.getResources().getString(R.string.text_call));
        callDialog.show();
        // The listener is replaced on every call, so the number dialed is always the mobile of the
        // order passed in last.
        callDialog.setOnSureClickListener(new CommonDialog.OnSureClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + detail.getUser().getMobile()));
                // NEW_TASK is needed because the context here is not guaranteed to be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    // =====================================================================
    // 地图底部"开始导航"
    // =====================================================================
    private void showGuideDialog(List<CommentBean> naviList, final OrderDetailInfo detail) {
        // Returns silently when no order is given.
        if (detail == null) {
            return;
        }
        // Navigation needs a start point, so nothing is shown, and no toast either, until a
        // successful fix has filled all three current-location fields.
        if (TextUtils.isEmpty(currentAddress) || TextUtils.isEmpty(currentLat) || TextUtils.isEmpty(currentLng)) {
            return;
        }
        LatLng destLatLng = new LatLng(Double.parseDouble(detail.getService().getOccurAddress().getLat()),
                Double.parseDouble(detail.getService().getOccurAddress().getLng()));
        LatLng startLatLng = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));
        // The dialog is built on every call from the current list, start point and addresses.
        guideDialog = new GuideDialogUtil(context, naviList, startLatLng, destLatLng, currentAddress,
                detail.getService().getOccurAddress().getAddress());
    }

    private void showNavigationChooser(OrderDetailInfo detail) {
        List<CommentBean> naviList = new ArrayList<>();
        // Gaode is checked and listed before Baidu, so it comes first in the chooser.
        boolean gaoDeInstalled = AppInstallUtil.isAppInstalled(context, "com.autonavi.minimap");
        boolean baiduInstalled = AppInstallUtil.isAppInstalled(context, "com.baidu.BaiduMap");
        if (gaoDeInstalled) {
            CommentBean gaodeMap = new CommentBean();
            gaodeMap.name = context.getResources().getString(R.string.text_gaode_map);
            gaodeMap.Tag = AppConstant.GAODE_MAP;
            naviList.add(gaodeMap);
        }

        if (baiduInstalled) {
            CommentBean baiduMap = new CommentBean();
            baiduMap.name = context.getResources().getString(R.string.text_baidu_map);
            baiduMap.Tag = AppConstant.BAIDU_MAP;
            naviList.add(baiduMap);
        }
        // With neither app installed, a toast asks the user to install a map app and no dialog
        // opens.
        if (naviList.size() == 0) {
            ShowTipUtill.showToast(context, context.getResources().getString(R.string.text_install_map), ShowTipUtill.duration);
            return;
        }
        showGuideDialog(naviList, detail);
    }
}
