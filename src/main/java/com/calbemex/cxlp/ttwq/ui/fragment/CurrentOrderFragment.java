/*
 * Shows the user's current order inside a sliding-up panel, swapping the panel content between a
 * plain location map, an order map and an order detail view according to statuses returned by the
 * server. refreshAll issues two requests: the current-order result goes through showOrderStatus,
 * which decides which view to inflate into mLlContainer, while the profile result fills the header
 * and sets the online/offline badge. The fragment is also the map's LocationSource, so showMapView
 * must find the TextureMapView before initMap wires the map to activate, which starts a location
 * client whose fixes are relayed to the map and saved to preferences. EventBus messages trigger
 * refreshes and a location-permission prompt limited to once per day, and the lifecycle callbacks
 * forward pause, resume and destroy to the map and the view controllers.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LegworkInfo;
import com.calbemex.cxlp.ttwq.model.LegworkStatusInfo;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.MessageActivity;
import com.calbemex.cxlp.ttwq.ui.detail.CurrentOrderDetailController;
import com.calbemex.cxlp.ttwq.ui.detail.CurrentOrderMapController;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.NotificationsUtils;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.m7.imkfsdk.utils.permission.PermissionX;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays two roles: as the map's LocationSource it receives activate/deactivate, and as the
 * listener of its own AMapLocationClient it gets fixes in onLocationChanged and passes them on
 * through locationListener.
 */
public class CurrentOrderFragment extends BaseFragment implements LocationSource, AMapLocationListener {
    public ImageView mIvAvatar;
    public TextView mTvName;
    public ImageView mIvStar;
    public RelativeLayout mLayoutHeader1;
    public RelativeLayout mLayoutHeader2;
    public TextView mTvPhone;
    public TextView mTvDistrict;
    public TextView mTvTime;
    public TextView mTvServiceNum;
    public ImageView mIvMessage;
    public ImageView mIvMessageS;
    public SlidingUpPanelLayout mLayoutPanel;
    public LinearLayout mLlContainer;
    public RelativeLayout mLlHeader;
    /**
     * Set in initView; every show method inflates with it, so none of them may run before
     * initView.
     */
    public LayoutInflater inflater;

    // 地图Order页面
    public View mapOrderView;
    /**
     * Created together with mapOrderView in showMapOrder, which is why lifecycle methods can test
     * mapOrderView and then call mapController.
     */
    public CurrentOrderMapController mapController;

    // Map定位
    public View mapLayout;
    public AMap aMap;
    public TextureMapView textureMapView;
    /**
     * Callback handed over by the map in activate; deactivate clears it, and onLocationChanged
     * drops fixes while it is null.
     */
    public LocationSource.OnLocationChangedListener locationListener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public MyLocationStyle locationStyle = null;

    // 订单详情页面
    public View detailView;
    public CurrentOrderDetailController detailController;
    public boolean locationPending; // 获取当前订单失败时为true

    public int mGreen41d;
    public int mGray999;
    public TextView mTvNameS;
    public ImageView mIvStarS;
    public TextView mTvStatus;
    /**
     * True from initView until onDestroy; setUserVisibleHint ignores visibility changes while it
     * is false because the views may not exist.
     */
    public boolean viewReady = false;
    /**
     * Set in initView while the panel is hidden; the first order response, success or failure,
     * clears it and expands the panel exactly once.
     */
    public boolean initialLoad = false;
    /**
     * Static, so shared by every instance; a touch on the message icon sets it when launching
     * MessageActivity and onResume resets it, so a second touch before returning collapses the
     * panel instead of launching again.
     */
    public static boolean messageOpened = false;

    public static CurrentOrderFragment newInstance() {
        CurrentOrderFragment fragment = new CurrentOrderFragment();
        return fragment;
    }

    @Override
    public void activate(final OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored before the client exists so the first fix can already be relayed.
        locationListener = onLocationChangedListener;
        // The client is built only once; a repeated activate keeps the running client and only
        // swaps the listener.
        if (locationClient == null) {
            try {
                // If construction throws, the method returns with locationClient still null, so a
                // later activate tries again.
                locationClient = new AMapLocationClient(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // 1000 * 60 * 5 = 300000 ms, one fix every five minutes.
            locationOption.setInterval(1000 * 60 * 5);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * The show flag is forwarded to MyObserver; both callbacks call hidDialog and leave the panel
     * expanded on the first response.
     */
    public final void loadCurrentOrder(boolean show) {
        RequestUtil.getCurrentOrderInfo(new MyObserver<OrderDetailInfo>(getContext(), show) {
            @Override
            public void onSuccess(OrderDetailInfo orderDetailInfo) {
                // Responses may arrive after the fragment is detached or its activity is
                // finishing; touching views then would fail, so the result is dropped.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                hidDialog();

                if (initialLoad) {
                    initialLoad = false;
                    mLayoutPanel.setPanelState(PanelState.EXPANDED);
                }

                // getServiceGoods() and getService() are dereferenced without null checks, so the
                // response must carry both.
                int serviceId = orderDetailInfo.getServiceGoods().getId();
                showOrderStatus(orderDetailInfo);
                // Only for service ids 30 and 57 is the flag written under ORDER_XS; any other
                // order leaves the previously stored value in place.
                if (serviceId == 30 || serviceId == 57) {
                    boolean isOrderXs = orderDetailInfo.getService().isProviderPriceFlag();
                    //储存服务类型
                    SpManager.getInstance(getActivity()).put(ApiConfig.ORDER_XS, isOrderXs);
                }
                locationPending = false;
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                hidDialog();

                if (initialLoad) {
                    initialLoad = false;
                    mLayoutPanel.setPanelState(PanelState.EXPANDED);
                }
                // A failed fetch marks location as pending, which changes what the permission
                // dialog's cancel path and onResume do, and falls back to the plain location map.
                locationPending = true;
                showMapView();

            }
        });
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so the next activate builds a fresh one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void initData() {
        refreshAll(true);
    }

    public final void loadLegworkInfo() {
        // Fills both the plain and the S-suffixed name and star views from one profile response; a
        // null user leaves every header view untouched.
        RequestUtil.getLegworkInfo(new MyObserver<LegworkInfo>(getContext()) {
            @Override
            public void onSuccess(LegworkInfo info) {
                if (info.getUser() != null) {
                    if (!TextUtils.isEmpty(info.getUser().getName())) {
                        mTvName.setText(info.getUser().getName());
                        mTvNameS.setText(info.getUser().getName());
                    }

                    // Levels 0 to 3 pick their own image; any other value, negative ones included,
                    // shows ic_non_star, while the raw level is stored either way.
                    switch (info.getUser().getStarLevel()) {
                        case 0:
                            mIvStar.setImageResource(R.mipmap.star_not);
                            mIvStarS.setImageResource(R.mipmap.star_not);
                            break;
                        case 1:
                            mIvStar.setImageResource(R.mipmap.star_one);
                            mIvStarS.setImageResource(R.mipmap.star_one);
                            break;
                        case 2:
                            mIvStar.setImageResource(R.mipmap.star_two);
                            mIvStarS.setImageResource(R.mipmap.star_two);
                            break;
                        case 3:
                            mIvStar.setImageResource(R.mipmap.star_three);
                            mIvStarS.setImageResource(R.mipmap.star_three);
                            break;
                        default:
                            mIvStar.setImageResource(R.mipmap.ic_non_star);
                            mIvStarS.setImageResource(R.mipmap.ic_non_star);
                            break;
                    }
                    //储存用户星级
                    SpManager.getInstance(getActivity()).put(AppConstant.USER_STAR_LEVEL, info.getUser().getStarLevel());
                    if (!TextUtils.isEmpty(info.getUser().getMobile())) {
                        mTvPhone.setText(info.getUser().getMobile());
                    }
                    if (!TextUtils.isEmpty(info.getUser().getDistrict())) {
                        mTvDistrict.setText(info.getUser().getDistrict());
                    }
                    if (!TextUtils.isEmpty(info.getUser().getServiceDays())) {
                        String text = info.getUser().getServiceDays();
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        // Shrinks only the last character to 60% size; for a three-character text
                        // the span covers index 2 to 3. The isEmpty check guarantees length - 1 is
                        // at least 0.
                        builder.setSpan(new RelativeSizeSpan(0.6f), text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mTvTime.setText(builder);
                    }
                    if (!TextUtils.isEmpty(info.getUser().getServiceNum())) {
                        String text = info.getUser().getServiceNum();
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        builder.setSpan(new RelativeSizeSpan(0.6f), text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mTvServiceNum.setText(builder);
                    }
                    // An avatar path containing DefaultAvatar is not loaded, so the image from the
                    // layout stays; getAvatar() must not be null here.
                    if (!info.getUser().getAvatar().contains("DefaultAvatar")) {
                        GlideUtil.loadDefaultImage(getContext(), info.getUser().getAvatar(), mIvAvatar);
                    }

                    // Login status 1 or 2 counts as online with full alpha; every other value
                    // shows offline and dims the profile views to 0.6.
                    if (info.getUser().getLoginStatus() == 2 || info.getUser().getLoginStatus() == 1) {
                        mTvStatus.setText("● 当前在线");
                        mTvStatus.setTextColor(mGreen41d);
                        mTvStatus.setBackgroundResource(R.drawable.m_shape_status_bg_on);
                        //当前在线，透明度=1
                        setContentAlpha(1f);
                    } else {
                        mTvStatus.setText("● 已下线");
                        mTvStatus.setTextColor(mGray999);
                        mTvStatus.setBackgroundResource(R.drawable.m_shape_status_bg_off);
                        setContentAlpha(0.6f);
                    }
                }
            }

            // Failures are ignored, so the header keeps whatever it showed before.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    public final void initPanel() {
        mLlHeader.setBackgroundResource(R.drawable.shape_top_radius_bg);
        mLayoutPanel.setFadeOnClickListener(null);
        mLayoutPanel.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Above 0.7 of the slide the header gets the rounded background; at or below it,
                // the status bar color.
                if (slideOffset > 0.7) {
                    mLlHeader.setBackgroundResource(R.drawable.shape_top_radius_bg);
                } else {
                    mLlHeader.setBackgroundResource(R.color.status_bar_color);
                }
                // Header1 fades in with the offset. At exactly 0 only header2 shows; below 0.3
                // header2 fades out, e.g. offset 0.2 gives alpha 0.8; from 0.3 up header1 replaces
                // it.
                mLayoutHeader1.setAlpha(slideOffset);
                if (slideOffset == 0) {
                    // collapsed
                    mLayoutHeader1.setVisibility(View.GONE);
                    mLayoutHeader2.setVisibility(View.VISIBLE);
                } else if (slideOffset < 0.3) {
                    mLayoutHeader2.setVisibility(View.VISIBLE);
                    mLayoutHeader2.setAlpha(1 - slideOffset);
                } else {
                    mLayoutHeader1.setVisibility(View.VISIBLE);
                    mLayoutHeader2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {

            }
        });
        // Raw screen coordinates are compared with the on-screen rectangle of mIvMessageS. The
        // first hit launches MessageActivity and returns false so the panel still handles the
        // event; later hits while messageOpened is set collapse the panel and consume the event.
        mLayoutPanel.setOnTouchListener((v, event) -> {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            if (!messageOpened && isPointInView(mIvMessageS, x, y)) {
                messageOpened = true;
                startActivity(new Intent(getActivity(), MessageActivity.class));
                return false;
            } else if (isPointInView(mIvMessageS, x, y)) {
                mLayoutPanel.setPanelState(PanelState.COLLAPSED);
                return true;
            }

            return false;
        });
    }

    /**
     * Bounds are inclusive and use measured size, so a view at left 100 with width 48 matches x
     * from 100 to 148; an unmeasured view covers only its corner point.
     */
    public final boolean isPointInView(View v, int x, int y) {
        if (v == null) return false;

        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left
                && x <= right;
    }


    /**
     * Needs textureMapView from showMapView and runs again every time that view is shown, reusing
     * locationStyle once it exists.
     */
    public final void initMap() {
        if (textureMapView == null) {
            return;
        }
        // No saved state is passed, so the map starts from defaults each time.
        textureMapView.onCreate(null);
        if (textureMapView != null) {
            aMap = textureMapView.getMap();
        }
        aMap.animateCamera(CameraUpdateFactory.zoomTo(13));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // With the location layer enabled below, the map calls activate on this fragment, which
        // starts the location client.
        aMap.setLocationSource(this);// 设置定位监听

        if (locationStyle == null) {
            locationStyle = new MyLocationStyle();
        }
        // 自定义系统定位小蓝点
        locationStyle.strokeColor(0x00000000); // 设置定位图标的边框颜色为透明
        // Same five-minute interval as the location client option.
        locationStyle.interval(1000 * 60 * 5);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        locationStyle.showMyLocation(true); // 显示定位小蓝点
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true展示小蓝点
    }

    public void onViewClicked(View v) {
        // Returns without acting whenever Util.isClickAllowed() reports false.
        if (!Util.isClickAllowed()) {
            return;
        }
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    /**
     * Runs on the main thread because every branch can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receveMessage(MessageEvent event) {
        if (event != null) {
            // getMessageType() is compared with equals directly, so it must not be null.
            String message = event.getMessageType();
            //同意/拒绝订单，实时刷新
            if (message.equals(AppConstant.RECEPT_OR_REFUSE)
                    || message.equals(AppConstant.ARRIVE_PLACE)
                    || message.equals(AppConstant.COMPLETE)
                    || message.equals(AppConstant.REFRESH_ORDER_DETAIL)
                    || message.equals(AppConstant.CANCEL_ORDER)) {
                refreshAll(true);
            }
            // COMPLETE both refreshes above and expands the panel here.
            if (message.equals(AppConstant.COMPLETE)
                    || message.equals(AppConstant.ORDER_ACTIVTIY_COMPLETE)) {
                if (mLayoutPanel != null) {
                    mLayoutPanel.setPanelState(PanelState.EXPANDED);
                }
            }

            // Prompts only while fine location is not granted. The stored time defaults to 0, so
            // the first check always passes; 86400000 ms is 24 hours, so with the last prompt at T
            // an event at T + 3600000 is skipped.
            if (message.equals(AppConstant.OPEN_LOCATION) && !PermissionX.isGranted(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                // 获取用户上次弹出开启定位权限弹窗的时间戳（默认为0，代表永远没有弹过此窗口）
                long grantedTime = (long) SpManager.getInstance(getContext()).get("location_granted_time", 0L);
                // 如果当前时间 - 上次弹窗时间 >= 1天，则执行弹出逻辑
                if ((System.currentTimeMillis() - grantedTime) >= 86400000L) {
                    // 弹出 定位权限 权限授权框
                    showLocationPermissionDialog();
                    // 记录上次弹窗时间戳
                    SpManager.getInstance(getContext()).put("location_granted_time", System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes with a non-zero error code are dropped, as are all fixes after deactivate.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    //存储位置
                    SpManager.getInstance(getActivity()).put("location_city", amapLocation.getCity().replace("市", "").trim());
                    SpManager.getInstance(getActivity()).put("location_location", amapLocation.getLatitude() + "," + amapLocation.getLongitude());
                }
            }
        }
    }

    /*
     * 生命周期方法
     * */
    @Override
    public void onPause() {
        super.onPause();
        // Tests the view but calls the controller, relying on showMapOrder creating both together.
        if (mapOrderView != null) {
            mapController.pause();
        }
        //在onPause时执行mMapView.onPause(),暂停地图的绘制
        if (textureMapView != null) {
            textureMapView.onPause();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so returning from MessageActivity lets the next icon touch open it again.
        messageOpened = false;
        if (mapOrderView != null) {
            mapController.resume();
        }
        if (detailController != null) {
            detailController.refresh();
        }

        //在onResume时执行mMapView.onResume(),重新绘制加载地图
        if (textureMapView != null) {
            textureMapView.onResume();
        }
        // Restarts only a client that reports started and only while the last order fetch had
        // failed.
        if (locationClient != null && locationClient.isStarted() && locationPending) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewReady = false;
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);

        if (mapOrderView != null) {
            mapController.destroy();
        }

        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(null);
            locationClient.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_order;
    }

    @Override
    public void initView(View viewRoot) {
        inflater = LayoutInflater.from(getContext());
        // Registration happens before initPanel and the panel state change so events received from
        // now on find the panel set up.
        EventBus.getDefault().register(this);
        viewReady = true;
        initPanel();

        // On first creation the panel stays hidden until the first order response expands it.
        if (!initialLoad) {
            initialLoad = true;
            mLayoutPanel.setPanelState(PanelState.HIDDEN);
        }

        boolean permissionGranted = PermissionX.isGranted(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
        // Shows the prompt only when notifications are enabled and fine location is missing, with
        // the same once-per-day throttle as the OPEN_LOCATION event.
        if (NotificationsUtils.isNotificationEnabled(getActivity()) && !permissionGranted) {
            // 获取用户上次弹出开启定位权限弹窗的时间戳（默认为0，代表永远没有弹过此窗口）
            long grantedTime = (long) SpManager.getInstance(getContext()).get("location_granted_time", 0L);
            // 如果当前时间 - 上次弹窗时间 >= 1天，则执行弹出逻辑
            if ((System.currentTimeMillis() - grantedTime) >= 86400000L) {
                showLocationPermissionDialog();
                // 记录上次弹窗时间戳
                SpManager.getInstance(getContext()).put("location_granted_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Pay status is checked first: 2, 3 or 4 shows the location map whatever the work status.
     * Otherwise work status 3 or 4 shows details, 5 shows the map, and anything else the order
     * map; e.g. pay 1 with work "4" gives the detail view. parseInt throws on a non-numeric work
     * status before any view changes.
     */
    public final void showOrderStatus(OrderDetailInfo orderDetailInfo) {
        int payStatus = orderDetailInfo.getService().getAccidentStatus();
        int workStatus = Integer.parseInt(orderDetailInfo.getService().getLegworkerStatus());
        if (payStatus == 4 || payStatus == 3 || payStatus == 2) {
            showMapView();
        } else if (workStatus == 3 || workStatus == 4) {
            showDetailView(orderDetailInfo);
            if (textureMapView != null)
                textureMapView.onPause();
        } else if (workStatus == 5) {
            showMapView();
            if (textureMapView != null)
                textureMapView.onResume();
        } else {
            showMapOrder(orderDetailInfo);
            if (textureMapView != null)
                textureMapView.onPause();
        }
    }

    /**
     * The view and controller are inflated once and reused; the container is emptied and refilled,
     * and setupOrder runs on every call.
     */
    public void showMapOrder(OrderDetailInfo orderDetailInfo) {
        mLlHeader.setAlpha(1);

        if (mapOrderView == null || mapController == null) {
            mapOrderView = inflater.inflate(R.layout.layout_current_order_map, null);
            mapController = new CurrentOrderMapController(getContext(), mapOrderView);
        }
        mLlContainer.removeAllViews();
        mLlContainer.addView(mapOrderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mapController.setupOrder(orderDetailInfo);
    }

    public final void showMapView() {
        mLlHeader.setAlpha(1);

        // A still-hidden panel is expanded so the map is visible even before the first response
        // clears initialLoad.
        if (mLayoutPanel != null && mLayoutPanel.getPanelState() == PanelState.HIDDEN) {
            mLayoutPanel.setPanelState(PanelState.EXPANDED);
        }

        if (mapLayout == null) {
            mapLayout = inflater.inflate(R.layout.layout_current_order_mapview, null);
        }
        mLlContainer.removeAllViews();
        mLlContainer.addView(mapLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Looked up from the root after addView, then initMap wires this map; a null result makes
        // initMap return early.
        textureMapView = (TextureMapView) mapLayout.getRootView().findViewById(R.id.textureMapView);
        initMap();
    }

    public final void showDetailView(OrderDetailInfo orderDetailInfo) {
        // The detail view hides the panel and makes the header fully transparent.
        mLayoutPanel.setPanelState(PanelState.HIDDEN);
        mLlHeader.setAlpha(0);

        if (detailView == null || detailController == null) {
            detailView = inflater.inflate(R.layout.layout_order_detail, null);
            // The controller gets this fragment as well as the inflated view.
            detailController = new CurrentOrderDetailController(getContext(), this, detailView);
        }
        mLlContainer.removeAllViews();
        mLlContainer.addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        detailController.bindOrder(orderDetailInfo);
    }

    /**
     * @param isVisibleToUser True会刷新，False暂停地图订单页面
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes everything and resumes the order map; becoming hidden pauses
        // it.
        if (viewReady) {
            if (isVisibleToUser) {
                refreshAll(true);
                if (mapController != null)
                    mapController.resume();
            } else {
                if (mapController != null)
                    mapController.pause();
            }
        }
    }

    /**
     * Both requests start at once without waiting for each other, so their responses can arrive in
     * either order.
     */
    public final void refreshAll(boolean loading) {
        loadCurrentOrder(loading);
        loadLegworkInfo();
    }

    public final void changeWorkState(boolean isWork) {
        // The same "1" or "0" is sent as both state arguments.
        String state = isWork ? "1" : "0";
        RequestUtil.changeLegWorkState(state, state, new MyObserver<LegworkStatusInfo>(getContext()) {
            @Override
            public void onSuccess(LegworkStatusInfo info) {
                // Uses the same online rule as loadLegworkInfo: status 1 or 2 is online, anything
                // else offline and dimmed.
                Integer loginStatus = Integer.valueOf(info.getLoginStatus());
                if (loginStatus == 1 || loginStatus == 2) {
                    mTvStatus.setText("● 当前在线");
                    mTvStatus.setTextColor(mGreen41d);
                    mTvStatus.setBackgroundResource(R.drawable.m_shape_status_bg_on);
                    //当前在线，透明度=1
                    setContentAlpha(1f);
                } else {
                    mTvStatus.setText("● 已下线");
                    mTvStatus.setTextColor(mGray999);
                    mTvStatus.setBackgroundResource(R.drawable.m_shape_status_bg_off);
                    setContentAlpha(0.6f);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public final void showLocationPermissionDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        View dialogView = View.inflate(getActivity(), R.layout.layout_isopen_location, null);
        // Neither back nor outside touch closes the dialog, so only its two buttons dismiss it.
        mBuilder.setCancelable(false);
        mBuilder.setView(dialogView);
        final Dialog dialog = mBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is four fifths of the screen, e.g. 864 px on a 1080 px wide screen.
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel); //取消
        TextView tvSave = dialogView.findViewById(R.id.tv_save); //去开启
        //  取消点击事件
        tvCancel.setOnClickListener(view -> {
            // Declining switches the work state off only while the current-order fetch had failed.
            if (locationPending) {
                changeWorkState(false);
            }
            dialog.dismiss();
        });
        // 开启 点击事件
        tvSave.setOnClickListener(view -> {
            // On grant, reporting starts, the work state is switched on and the client is
            // restarted if one exists; on denial the state goes off only while locationPending
            // holds. The dialog closes right after the request is made, without waiting for the
            // answer.
            PermissionHelper.requestLocationWithDenied(
                    () -> {
                        LocationServiceReport.getInstance().startReporting(getActivity());
                        changeWorkState(true);
                        if (locationClient != null) {
                            locationClient.startLocation();
                        }
                    },
                    () -> {
                        if (locationPending) {
                            changeWorkState(false);
                        }
                    });
            dialog.dismiss();
        });
    }

    /**
     * Called with 1 when online and 0.6 when offline; the status badge is not in this list, so it
     * always stays fully opaque.
     */
    public final void setContentAlpha(float alpha) {
        mTvName.setAlpha(alpha);
        mIvStar.setAlpha(alpha);
        mIvAvatar.setAlpha(alpha);
        mTvPhone.setAlpha(alpha);
        mTvDistrict.setAlpha(alpha);
        mTvTime.setAlpha(alpha);
        mTvServiceNum.setAlpha(alpha);
        mTvNameS.setAlpha(alpha);
        mIvStarS.setAlpha(alpha);
    }

}
