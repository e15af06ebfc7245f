/*
 * Runs the detail screen of an in-progress service order. The constructor looks up every view once
 * from the root view. bindOrder then stores the order, fills the header, user card and numbered
 * step list, attaches click handlers, and asks the server for per-step completion flags. The
 * service subject id decides which step frames show, how they are labelled, which screen each
 * frame opens and which flags colour which badge. Parent id 31, and a saved level of 3 combined
 * with a transfer flag of 1, take precedence over that routing. Request methods return early until
 * bindOrder has stored an order, and on success most of them post a MessageEvent on the default
 * EventBus.
 */
package com.calbemex.cxlp.ttwq.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.model.ServiceFinishDetailBean;
import com.calbemex.cxlp.ttwq.ui.activity.MessageActivity;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ServiceShopActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ShowMapActivity;
import com.calbemex.cxlp.ttwq.ui.activity.TTInterveneActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.activity.car.CarWarrantyActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ConfirmReportCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ConfirmReportCarRequiresActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiPicPdfActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.OrderConfirmActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServicePreConfirmActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServiceSgCheckActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.ServiceXsUploadActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicewy.CarefreeDetailActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicewy.TireLossPicActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoBhActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoTransferCheckActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.NoConformXsActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteInfoUploadActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppInstallUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the screen's views and the bound order in public fields. It passes the context to
 * BaseController, and hidDialog is called from the request callbacks.
 */
public class CurrentOrderDetailController extends BaseController {
    /**
     * Used to start activities, read resources and reach SpManager preferences. The address click
     * casts it to Activity and resubmitOrder casts it to OrderActivity, so it is expected to be
     * the hosting activity.
     */
    public Context context;
    /**
     * providerAddress, longitude and latitude hold the navigation destination. openMapNavigation
     * copies them from the order's service on every call, and nothing else in this class reads
     * them.
     */
    public String providerAddress;
    public String longitude;
    public String latitude;
    /**
     * Device position split from the saved "location_location" preference by openMapNavigation.
     * Both are set to "" when that preference is empty, which makes the navigation attempt stop.
     */
    public String currentLongitude;
    public String currentLatitude;
    public TextView titleText;
    /**
     * Made INVISIBLE rather than GONE in bindHeader, so it still takes up its space in the layout.
     */
    public LinearLayout statusLayout;
    public ImageView messageIcon;
    public LinearLayout addressLayout;
    public TextView addressText;
    public TextView serviceTimeText;
    public TextView goodsTitleText;
    public TextView createTimeText;
    public TextView vipText;
    public TextView serviceIdText;
    public LinearLayout providerLayout;
    public TextView providerNameText;
    /**
     * bindHeader sets this to GONE on every bind, and nothing in this class makes it visible
     * again.
     */
    public LinearLayout bottomLayout;
    public TextView profitText;
    public LinearLayout contactLayout;
    /**
     * Hidden by bindHeader on every bind, but bindUserInfo still attaches the click listener that
     * opens the cancel confirmation.
     */
    public TextView cancelText;
    public TextView checkRemarkText;
    public TextView bottomLabelText;
    public TextView submitText;
    /**
     * Shown by bindStepLabels only when serviceFlag is 1, the subject is 53 and the saved level is
     * not 3. A click opens TTInterveneActivity for the order.
     */
    public FrameLayout interveneLayout;
    public TextView userNameText;
    public ImageView avatarImage;
    public TextView carNumberText;
    public TextView licenseText;
    public TextView helpText;
    public TextView step1Text;
    public TextView step2Text;
    public TextView step3Text;
    public TextView step4Text;
    public TextView step5Text;
    public TextView step6Text;
    public TextView step7Text;
    /**
     * statusText1 to statusText7 are the per-step status badges. statusText8 is filled from
     * getAffirmMessFinish, or from getSmallLosses for subject 530. bindStepLabels blanks all
     * eight, and showFinishStatus repaints them from the server response.
     */
    public TextView statusText1;
    public TextView statusText2;
    public TextView statusText3;
    public TextView statusText4;
    public TextView statusText5;
    public TextView statusText6;
    public TextView statusText7;
    public TextView statusText8;
    public TextView subscribeTypeText;
    /**
     * The clickable step rows. bindStepLabels toggles the visibility of frames 1 to 7 per subject.
     * It never changes the visibility of frame 8, but bindActions still gives frame 8 a listener
     * whenever the view exists.
     */
    public FrameLayout stepFrame1;
    public FrameLayout stepFrame2;
    public FrameLayout stepFrame3;
    public FrameLayout stepFrame4;
    public FrameLayout stepFrame5;
    public FrameLayout stepFrame6;
    public FrameLayout stepFrame7;
    public FrameLayout stepFrame8;
    /**
     * Set by bindOrder. It is read by the dialogs, openMapNavigation, loadFinishDetail,
     * showFinishStatus and every request method, each of which returns early while it is null.
     */
    public OrderDetailInfo orderDetailInfo;
    /**
     * Created on the first click of cancelText and reused afterwards. Each click sets its texts
     * and sure-listener again before showing it.
     */
    public CommonDialog commonDialog;

    /**
     * Only looks up views; no data is bound until bindOrder. The fragment parameter is not stored.
     * findViewById gives null for ids missing from the inflated layout, which is why some fields
     * are null-checked later.
     */
    public CurrentOrderDetailController(Context context, Fragment fragment, View rootView) {
        super(context);
        this.context = context;
        titleText = rootView.findViewById(R.id.tv_head_title);
        statusLayout = rootView.findViewById(R.id.ll_order_top);
        messageIcon = rootView.findViewById(R.id.img_message);//消息中心图标
        serviceTimeText = rootView.findViewById(R.id.tv_service_time);
        goodsTitleText = rootView.findViewById(R.id.tv_goods_name);
        addressLayout = rootView.findViewById(R.id.ll_address);
        addressText = rootView.findViewById(R.id.tv_goods_address);
        createTimeText = rootView.findViewById(R.id.tv_order_time);
        serviceIdText = rootView.findViewById(R.id.tv_goods_id);
        providerLayout = rootView.findViewById(R.id.ll_store);
        providerNameText = rootView.findViewById(R.id.tv_store_name);
        bottomLayout = rootView.findViewById(R.id.ll_bottom);
        profitText = rootView.findViewById(R.id.tv_profit);

        LinearLayout tel1Layout = rootView.findViewById(R.id.tel_layout);
        LinearLayout tel2Layout = rootView.findViewById(R.id.tel_layout_big);
        LinearLayout tel3Layout = rootView.findViewById(R.id.tel_layout2);
        TextView labelText = rootView.findViewById(R.id.tv_label);
        cancelText = rootView.findViewById(R.id.tv_cancel);//取消工单
        contactLayout = rootView.findViewById(R.id.ll_cancel);
        avatarImage = rootView.findViewById(R.id.img_head);
        userNameText = rootView.findViewById(R.id.tv_user_name);
        licenseText = rootView.findViewById(R.id.tv_car_licence);
        carNumberText = rootView.findViewById(R.id.tv_car_number);
        vipText = rootView.findViewById(R.id.tv_member_type);
        helpText = rootView.findViewById(R.id.tv_warranty);
        subscribeTypeText = rootView.findViewById(R.id.tv_goods_subscribe_type);
        checkRemarkText = rootView.findViewById(R.id.tv_remark);
        interveneLayout = rootView.findViewById(R.id.fl_ttx_interfere);
        step1Text = rootView.findViewById(R.id.tv_step1);
        step2Text = rootView.findViewById(R.id.tv_step2);
        step3Text = rootView.findViewById(R.id.tv_step3);
        step4Text = rootView.findViewById(R.id.tv_step4);
        step5Text = rootView.findViewById(R.id.tv_step5);
        step6Text = rootView.findViewById(R.id.tv_step6);
        step7Text = rootView.findViewById(R.id.tv_step7);
        statusText1 = rootView.findViewById(R.id.tv_status_1);
        statusText2 = rootView.findViewById(R.id.tv_status_2);
        statusText3 = rootView.findViewById(R.id.tv_status_3);
        statusText4 = rootView.findViewById(R.id.tv_status_4);
        statusText5 = rootView.findViewById(R.id.tv_status_5);
        statusText6 = rootView.findViewById(R.id.tv_status_6);
        statusText7 = rootView.findViewById(R.id.tv_status_7);
        statusText8 = rootView.findViewById(R.id.tv_pic_submit_status);
        stepFrame1 = rootView.findViewById(R.id.step_frame_1);
        stepFrame2 = rootView.findViewById(R.id.step_frame_2);
        stepFrame3 = rootView.findViewById(R.id.step_frame_3);
        stepFrame4 = rootView.findViewById(R.id.step_frame_4);
        stepFrame5 = rootView.findViewById(R.id.step_frame_5);
        stepFrame6 = rootView.findViewById(R.id.step_frame_6);
        stepFrame7 = rootView.findViewById(R.id.step_frame_7);
        stepFrame8 = rootView.findViewById(R.id.step_frame_8);

        // Their texts are chosen per subject in bindStepLabels, and a click on submitText runs the
        // submit decision in bindActions.
        bottomLabelText = rootView.findViewById(R.id.tv_bottom_label);
        submitText = rootView.findViewById(R.id.tv_commit);

    }

    /**
     * The field is stored first on purpose. A pop-up dialog raised during bindStepLabels calls
     * popUp, and loadFinishDetail sends its request, and both read the field rather than the
     * parameter. The badges are blanked inside bindHeader before loadFinishDetail's asynchronous
     * reply can paint them.
     */
    public void bindOrder(OrderDetailInfo orderDetailInfo) {
         this.orderDetailInfo=orderDetailInfo;
         bindHeader(orderDetailInfo);
         bindActions(orderDetailInfo);
         loadFinishDetail();
    }

    /**
     * Fills the title, provider row and user card, resets the cancel, contact and bottom rows,
     * then numbers the steps. Only a null order is guarded; getServiceGoods, getService, getUser,
     * getVip and getCar are assumed non-null.
     */
    public final void bindHeader(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo==null)
            return;

        int id=orderDetailInfo.getServiceGoods().getId();
        // This check also covers messageIcon and statusLayout. All three change together, and only
        // when the layout has a title view.
        if(titleText!=null) {
            titleText.setText(orderDetailInfo.getServiceGoods().getTitle());
            messageIcon.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.INVISIBLE);
        }

        // The provider row appears only when a provider name is present. Its click, set in
        // bindActions, offers navigation to that provider.
        if (!TextUtils.isEmpty(orderDetailInfo.getService().getProviderName())) {
            providerLayout.setVisibility(View.VISIBLE);//展示服务商名字
            providerNameText.setText(orderDetailInfo.getService().getProviderName());
        }else{
            providerLayout.setVisibility(View.GONE);
        }

        // These three rows are hidden on every bind, whatever the order's state.
        cancelText.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // bindUserInfo runs before bindStepLabels. Both read the same order, and neither depends
        // on the other's output.
        bindUserInfo(orderDetailInfo);
        bindStepLabels(orderDetailInfo);
    }

    /**
     * Fills the avatar, member type, name, frame number, plate and order type, and sets up the
     * cancel confirmation dialog.
     */
    public final void bindUserInfo(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo==null)
            return;
        
        // Loaded through GlideUtil without a transition animation, straight into avatarImage.
        GlideUtil.loadImageNoAnimation(context, orderDetailInfo.getUser().getAvatar(), avatarImage);

        // Each of these setters skips empty values, so binding an order whose field is empty keeps
        // whatever text the view already showed.
        if (!TextUtils.isEmpty(orderDetailInfo.getVip().getVipMember())) vipText.setText(orderDetailInfo.getVip().getVipMember());

        if (!TextUtils.isEmpty(orderDetailInfo.getUser().getName())) userNameText.setText(orderDetailInfo.getUser().getName());

        // The frame number is prefixed with a fixed label through String.format. For example,
        // "ABC123" is shown after the label and colon.
        if (!TextUtils.isEmpty(orderDetailInfo.getCar().getCarNumber()))
            carNumberText.setText(String.format("车架号:%s",orderDetailInfo.getCar().getCarNumber()));

        // The licence line falls back to the user's mobile number. An order with an empty plate
        // shows the phone number in the same view.
        if (TextUtils.isEmpty(orderDetailInfo.getCar().getLicenseNumber())) {
            licenseText.setText(orderDetailInfo.getUser().getMobile());
        } else {
            licenseText.setText(orderDetailInfo.getCar().getLicenseNumber());
        }
        // A subscribe type of exactly 0 shows appointed_order. Any other value, such as 1 or 2,
        // shows fast_order.
        if (orderDetailInfo.getServiceGoods().getSubscribeType()==0) {
            subscribeTypeText.setText(context.getResources().getString(R.string.appointed_order));
        } else {
            subscribeTypeText.setText(context.getResources().getString(R.string.fast_order));
        }
        //取消工单
        cancelText.setOnClickListener(v -> {
            // The dialog is built once and reused. Its sure button runs cancelOrder, which sends
            // the request only if an order is bound.
            if (commonDialog == null) commonDialog = new CommonDialog(context);
            commonDialog.setSureText(context.getString(R.string.sure));
            commonDialog.setCancelText(context.getString(R.string.cancel));
            commonDialog.setContentVisible(false);
            commonDialog.setTitle(context.getString(R.string.cancel_order_remind));
            commonDialog.setOnSureClickListener(this::cancelOrder);
            commonDialog.show();
        });
    }

    /**
     * Asks for confirmation before navigating to the provider. The dialog can be dismissed by the
     * back key or an outside touch. Confirm runs openMapNavigation, which may still do nothing if
     * coordinates or the saved location are missing.
     */
    public final void showNavigationDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.MyDialog);
        final View view = View.inflate(context, R.layout.dialog_two_options, null);
        final Dialog dialog;
        builder.setCancelable(true);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer arithmetic is done multiply-first. A 1080-pixel screen gives 1080 * 4 = 4320,
        // and 4320 / 5 = 864 pixels. Dividing 4 / 5 first would give 0.
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        final TextView contentText = view.findViewById(R.id.show_content);
        final TextView cancelText= view.findViewById(R.id.cancel_tv);
        final TextView confirmText = view.findViewById(R.id.confirm_tv);
        // The prompt is a fixed string here, not a resource.
        contentText.setText("是否进行导航?");
        cancelText.setOnClickListener(v -> dialog.dismiss());
        confirmText.setOnClickListener(v -> {
            // Navigation is started before the dialog is dismissed, and the dialog closes whether
            // or not a map app was opened.
            openMapNavigation();
            dialog.dismiss();
        });
    }

    /**
     * Raised by bindStepLabels for subject 60 when popFlag is 1. It cannot be cancelled by back or
     * an outside touch, so the user must pick one of its two buttons.
     */
    public final void showNoConformDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.MyDialog);
        final View view = View.inflate(context, R.layout.dialog_noconform_xs_backup, null);
        final Dialog dialog;
        builder.setCancelable(false);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        final TextView noconformText = view.findViewById(R.id.cancel_tv);
        final TextView backupText = view.findViewById(R.id.confirm_tv);
        noconformText.setOnClickListener(v -> {
            // Checks the stored order, because the dialog can outlive a rebind and the click may
            // come later.
            if (orderDetailInfo == null) return;
            String serviceId = orderDetailInfo.getService().getServiceId();
            Intent intent = new Intent(context, NoConformXsActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, serviceId);
            context.startActivity(intent);
            dialog.dismiss();
        });
        // The second button reports choice 1 to the server through popUp without leaving the
        // screen.
        backupText.setOnClickListener(v -> {
            popUp(1);
            dialog.dismiss();
        });

    }

    /**
     * Raised by bindStepLabels for subject 530 when popFlag is 1. It uses the same layout as
     * showNoConformDialog, but both buttons report a choice: the first sends popUp(0) and the
     * second sends popUp(1).
     */
    public final void showChoiceDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.MyDialog);
        final View view = View.inflate(context, R.layout.dialog_noconform_xs_backup, null);
        final Dialog dialog;
        builder.setCancelable(false);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        final TextView noconformText = view.findViewById(R.id.cancel_tv);
        final TextView backupText = view.findViewById(R.id.confirm_tv);
        noconformText.setOnClickListener(v -> {
            popUp(0);
            dialog.dismiss();
        });
        backupText.setOnClickListener(v -> {
            popUp(1);
            dialog.dismiss();
        });

    }

    /**
     * The destination comes from the service's provider coordinates. The method returns quietly
     * when latitude, providerAddress or longitude is empty, or when no device location is saved.
     * The fields below are overwritten on every call.
     */
    public final void openMapNavigation() {
        // Returns when no order is bound. The destination is read fresh from the service each
        // time, so a rebind takes effect on the next call.
        if (orderDetailInfo == null) return;
        providerAddress = orderDetailInfo.getService().getProviderAddress();
        longitude = orderDetailInfo.getService().getLongitude();
        latitude = orderDetailInfo.getService().getLatitude();
        // An empty latitude ends the method before any app or preference lookup.
        if (TextUtils.isEmpty(latitude)) {
            return;
        }
        // Installed map apps are found by package name. Both flags are taken before the location
        // check, and the branch below uses them.
        boolean amap = AppInstallUtil.isAppInstalled(context, "com.autonavi.minimap");
        boolean bmap = AppInstallUtil.isAppInstalled(context, "com.baidu.BaiduMap");
        // Both values come from SpManager with "" as the default. location_addr is passed as the
        // origin label to the route call.
        String location_addr = (String) SpManager.getInstance(context).get("location_address", "");//当前详细定位信息
        String location_location = (String) SpManager.getInstance(context).get("location_location", "");//当前经纬度
        // The saved location is "latitude,longitude". For example, "31.23,121.47" gives
        // currentLatitude "31.23" and currentLongitude "121.47". split is run twice on the same
        // string, once per part.
        if (!TextUtils.isEmpty(location_location)) {
            currentLatitude = location_location.split(",")[0];//当前经纬度信息
            currentLongitude = location_location.split(",")[1];
        }else {
            currentLatitude ="";
            currentLongitude = "";
        }
        // Together with the earlier latitude check, all of destination address, destination
        // longitude and both device coordinates must be non-empty before any coordinate is parsed.
        if (TextUtils.isEmpty(providerAddress) || TextUtils.isEmpty(longitude)
                || TextUtils.isEmpty(currentLatitude) || TextUtils.isEmpty(currentLongitude)) {
            return;
        }
        // The origin and destination are parsed into LatLng values, latitude first, matching the
        // LatLng constructor's order.
        LatLng latLng = new LatLng(Double.parseDouble(currentLatitude), Double.parseDouble(currentLongitude));//Gps当前所在地
        LatLng desLatLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
        // When both apps are installed, openAmapRoute is used. openBaiduRoute is used only when
        // the first app is absent.
        if(amap){
            AppInstallUtil.openAmapRoute(context, latLng, desLatLng, location_addr, providerAddress);
        }else if(bmap){
            AppInstallUtil.openBaiduRoute(context, latLng, desLatLng, location_addr, providerAddress);
        }else if(!amap&&!bmap) {
            // With neither app installed, a no_map_text toast is shown instead of a route.
            ShowTipUtill.showToast(context, context.getResources().getString(R.string.no_map_text), ShowTipUtill.duration);
        }
    }


    /**
     * Only fetches the completion flags again for the stored order. Step visibility, labels and
     * listeners stay as the last bindOrder left them, and the badges are not blanked before the
     * new reply paints them.
     */
    public void refresh() {
        
        loadFinishDetail();
    }

    /**
     * Reads the ids and flags once. Every listener below captures these locals and the parameter,
     * so clicks act on the order as it was at bind time. A later bindOrder replaces each listener,
     * because a view holds one click listener. Unlike the other bind methods, this one has no null
     * guard on the order.
     */
    public final void bindActions(OrderDetailInfo orderDetailInfo) {
        int subjectId = orderDetailInfo.getServiceGoods().getServiceSubjectId();
        int parentId = orderDetailInfo.getServiceGoods().getId();
        int serviceMode = orderDetailInfo.getService().getServiceMode();
        int transferFlag = orderDetailInfo.getService().getTransferFlag();//标志位转单 =1转单
        int popFlag = orderDetailInfo.getService().getPopFlag();
        int vipMemberType = orderDetailInfo.getVip().getVipMemberType();
        int userID = orderDetailInfo.getUser().getId();
        String legworkerStatus = orderDetailInfo.getService().getLegworkerStatus();    //审核状态
        // The saved level defaults to 0 when the preference is absent. It is read here, in
        // bindStepLabels and in showFinishStatus, and each read can differ if the preference
        // changes between calls.
        int level = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
        //消息按钮
        if(messageIcon!=null){
            messageIcon.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) return;
                Intent intent = new Intent(context, MessageActivity.class);
                context.startActivity(intent);
            });
        }
        if(helpText!=null){
            // Opens the warranty screen with the order's user id under the "userId" extra. Only
            // bindStepLabels makes helpText visible, and only for subject 53.
            helpText.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) return;
                Intent intent = new Intent(context, CarWarrantyActivity.class);
                intent.putExtra("userId",userID);
                context.startActivity(intent);
            });
        }
        // Opens a map of where the service occurs. The address's lat and lng strings are parsed
        // into a LatLng and passed to ShowMapActivity.start with the context cast to Activity.
        addressLayout.setOnClickListener(v->{
            if (!Util.isClickAllowed()) return;
            // Inside these lambdas, orderDetailInfo is the captured parameter, not the field. A
            // null parameter at bind time makes every click a no-op.
            if (orderDetailInfo == null) return;
            OrderDetailInfo.ServiceBean.OccurAddressBean location = orderDetailInfo.getService().getOccurAddress();
            String latitude = location.getLat();
            String longitude = location.getLng();
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            ShowMapActivity.start((Activity) context, latLng);
        });
        if (stepFrame1 != null) {
            // Frame 1 hands all of its work to openReportPage, which does its own click-allowed
            // and null checks.
            stepFrame1.setOnClickListener(v -> openReportPage(orderDetailInfo, level, transferFlag, parentId, subjectId, v));
        }
        if (stepFrame2 != null) {
            stepFrame2.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                // For frames 1 to 8, parent id 31 opens ServiceSgCheckActivity with a per-frame
                // title and a SERVICE_TYPE equal to the frame number. Frame 1 sends 1 through
                // openReportPage and frame 8 sends 8. This check runs before the subject switch.
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办车辆定损与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 2);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                // Frame 2 routing by subject: 53 opens SiteInfoBhActivity, 80 and 81 open
                // CarefreeDetailActivity, and every other subject opens ServicePreConfirmActivity.
                switch (subjectId){
                    case 53:
                        // intent is declared in the first case and only assigned in later ones,
                        // because a switch body is a single scope in Java.
                        Intent intent = new Intent(context, SiteInfoBhActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 80:
                    case 81:
                        intent = new Intent(context, CarefreeDetailActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    default:
                        intent = new Intent(context, ServicePreConfirmActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                }
            });
        }
        if (stepFrame3 != null) {
            stepFrame3.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办物损定损与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 3);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                // Frame 3 routing. Subjects 48 and 49 open ServiceShopActivity without a type,
                // while 53 opens it with SERVICE_TYPE 2. A subject with no case here, such as 43,
                // makes the click do nothing.
                switch (subjectId){
                    case 71:
                    case 72:
                        Intent intent = new Intent(context, CarefreeDetailActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 60:
                        intent = new Intent(context, SiteInfoUploadActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 74:
                        intent = new Intent(context, TireLossPicActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 48:
                    case 49:
                        intent = new Intent(context, ServiceShopActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 53:
                        intent = new Intent(context, ServiceShopActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        intent.putExtra(AppConstant.SERVICE_TYPE,2);
                        context.startActivity(intent);
                        break;
                }
            });
        }
        if (stepFrame4 != null) {
            stepFrame4.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办车损司法鉴定与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 4);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                // Frame 4 routing covers only subjects 60, 74, 48 and 49. Any other subject makes
                // the click do nothing.
                switch (subjectId){
                    case 60:
                        Intent intent = new Intent(context, ServiceShopActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 74:
                        intent = new Intent(context, CarefreeDetailActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 48:
                    case 49:
                        intent = new Intent(context, MultiPicPdfActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        // Member type 38 or 39 sends SERVICE_TYPE 1 to MultiPicPdfActivity. Any
                        // other type, for example 40, sends 2.
                        if ((vipMemberType == 38 || vipMemberType == 39))
                            intent.putExtra(AppConstant.SERVICE_TYPE,1);
                        else
                            intent.putExtra(AppConstant.SERVICE_TYPE,2);
                        context.startActivity(intent);
                        break;
                }
            });
        }
        if (stepFrame5 != null) {
            stepFrame5.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                // Frames 5, 6 and 7 act only for parent id 31. For any other parent the click
                // passes the checks and then does nothing.
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办物损司法鉴定与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 5);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
            });
        }
        if (stepFrame6 != null) {
            stepFrame6.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办人伤司法鉴定与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 6);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
            });
        }
        if (stepFrame7 != null) {
            stepFrame7.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办交通事故调解");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 7);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
            });
        }
        if (stepFrame8 != null) {
            stepFrame8.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                // The level-3 transfer case is checked before parent 31. A transferred order under
                // parent 31 therefore opens SiteInfoTransferCheckActivity, not the
                // ServiceSgCheckActivity screen.
                if (level == 3 && transferFlag == 1) {
                    Intent intent = new Intent(context, SiteInfoTransferCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                if (parentId == 31) {
                    Intent intent = new Intent(context, ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE, "代办交通事故诉讼");
                    intent.putExtra(AppConstant.SERVICE_TYPE, 8);
                    intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                // For frame 8, subject 530 opens ServiceXsUploadActivity, and every other subject
                // opens OrderConfirmActivity.
                switch (subjectId){
                    case 530:
                        Intent intent = new Intent(context, ServiceXsUploadActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    default:
                        intent = new Intent(context, OrderConfirmActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                }
            });
        }
        if (submitText != null) {
            submitText.setOnClickListener(v->{
                if (!Util.isClickAllowed()) return;
                if (orderDetailInfo == null) return;
                // The submit button picks the request from the level, the transfer flag and
                // legworkerStatus. For example, level 3 with transfer 1 and status "2" calls
                // submitFinishThree, level 1 with status "7" calls resubmitOrder, and level 1 with
                // an empty status calls completeOrder(""). The chosen method then reads the stored
                // field, not the captured parameter.
                if (level == 3 && transferFlag == 1) {
                    if (!TextUtils.isEmpty(legworkerStatus)) {
                        // Status "7" also makes bindStepLabels show the check remark, so the
                        // screen that shows a rejection remark is the one whose submit resubmits.
                        if (legworkerStatus.equals("7")) {
                            resubmitOrder();
                        } else {
                            submitFinishThree();
                        }
                    } else {
                        submitFinishThree();
                    }
                } else {
                    if (!TextUtils.isEmpty(legworkerStatus)) {
                        if (legworkerStatus.equals("7")) {
                            resubmitOrder(); //再次提交
                        } else {
                            completeOrder(""); //完成工单
                        }
                    } else {
                        completeOrder(""); //完成工单
                    }
                }
            });
        }

        // Here the order is null-checked before the click is checked, the reverse of the other
        // listeners. The screen opened gets the service id.
        interveneLayout.setOnClickListener(v->{
            if (orderDetailInfo == null) return;
            if (!Util.isClickAllowed()) return;
            Intent intent = new Intent(context, TTInterveneActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID,orderDetailInfo.getService().getServiceId());
            context.startActivity(intent);
        });
        // The provider row opens the yes/no navigation dialog rather than navigating straight
        // away.
        providerLayout.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            showNavigationDialog();
        });

    }
    /**
     * Fills the order's text rows, the check remark and the numbered step list for the current
     * subject. It blanks every badge, and may raise a pop-up dialog. A null order or a null
     * service makes it return before any view changes. The level-3 transfer branch returns before
     * the subject switch.
     */
    @SuppressLint("SetTextI18n")
    public final void bindStepLabels(OrderDetailInfo orderDetailInfo) {//进行中设置标签内容
        if (orderDetailInfo==null)
            return;
        if(orderDetailInfo.getService() == null) return;
        int serviceSubjectID = orderDetailInfo.getServiceGoods().getServiceSubjectId();
        int transferFlag = orderDetailInfo.getService().getTransferFlag();//标志位转单 =1转单
        int serviceFlag = orderDetailInfo.getService().getServiceFlag();
        int popFlag = orderDetailInfo.getService().getPopFlag();
        int vipMemberType = orderDetailInfo.getVip().getVipMemberType();
        String providerName = orderDetailInfo.getService().getProviderName();//服务商名字
        String legworkerStatus = orderDetailInfo.getService().getLegworkerStatus();    //审核状态

        // Only this method makes helpText visible, and only for subject 53. It never sets helpText
        // back to GONE.
        if (serviceSubjectID == 53)
            helpText.setVisibility(View.VISIBLE);
        // The profit string is shown after a currency prefix. For example, "12.50" appears as "¥
        // 12.50". An empty value leaves the previous text in place.
        if (!TextUtils.isEmpty(orderDetailInfo.getService().getLegworkerProfit())) {
            profitText.setText("¥ " + orderDetailInfo.getService().getLegworkerProfit());//收益
        }
        if (!TextUtils.isEmpty(orderDetailInfo.getServiceGoods().getServiceGoodsTitleDetail())) {
            goodsTitleText.setText(orderDetailInfo.getServiceGoods().getServiceGoodsTitleDetail());//订单名称
        }
        if (!TextUtils.isEmpty(orderDetailInfo.getServiceTime())) {
            serviceTimeText.setText(orderDetailInfo.getServiceTime());//服务时间
        }
        // getOccurAddress is assumed non-null here, as it is in the address click and in the
        // request methods.
        if (!TextUtils.isEmpty(orderDetailInfo.getService().getOccurAddress().getAddress())) {
            addressText.setText(orderDetailInfo.getService().getOccurAddress().getAddress());//发生地址
        }
        if (!TextUtils.isEmpty(orderDetailInfo.getService().getCreateTime())) {
            createTimeText.setText(orderDetailInfo.getService().getCreateTime());//下单时间
        }
        if (!TextUtils.isEmpty(orderDetailInfo.getService().getServiceId())) {
            serviceIdText.setText(orderDetailInfo.getService().getServiceId());//工单Id
        }
        // The remark shows only when the status is non-empty, a check record exists, the remark is
        // non-empty and the status parses to 7. For example, status "7" with remark "blurred
        // photo" shows it with the rejection prefix. A null check record leaves the remark view's
        // visibility unchanged.
        if (!TextUtils.isEmpty(legworkerStatus)){
            int status = Integer.parseInt(legworkerStatus);
            if(orderDetailInfo.getLegServiceCheckRecord() != null){
                String remark = orderDetailInfo.getLegServiceCheckRecord().getCheckRemark();
                if(!TextUtils.isEmpty(remark) && status ==7){
                    checkRemarkText.setVisibility(View.VISIBLE);
                    checkRemarkText.setText("审核未通过："+remark);
                }else{
                    checkRemarkText.setVisibility(View.GONE);
                }
            }
        }else{
            checkRemarkText.setVisibility(View.GONE);
        }
        // All eight badges are blanked on each bind. showFinishStatus repaints only the badges its
        // subject case covers, so without this step a badge left from an earlier order could
        // survive.
        if (statusText1!=null){//清空各步骤状态
            statusText1.setText("");
            statusText2.setText("");
            statusText3.setText("");
            statusText4.setText("");
            statusText5.setText("");
            statusText6.setText("");
            statusText7.setText("");
            statusText8.setText("");

            statusText1.setBackground(null);
            statusText2.setBackground(null);
            statusText3.setBackground(null);
            statusText4.setBackground(null);
            statusText5.setBackground(null);
            statusText6.setBackground(null);
            statusText7.setBackground(null);
            statusText8.setBackground(null);


        }
        // Re-read from preferences, with 0 when absent, and used with the transfer flag in the
        // same way as in bindActions and showFinishStatus.
        int level = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
        // A transferred order at level 3 shows frame 1 and the bottom row only, numbered "1." and
        // "2.", and hides the intervene row. The return skips the subject switch, and
        // showFinishStatus also returns for this case, so the badges stay blank.
        if (level == 3 && transferFlag == 1){
            stepFrame1.setVisibility(View.VISIBLE);
            stepFrame2.setVisibility(View.GONE);
            stepFrame3.setVisibility(View.GONE);
            stepFrame4.setVisibility(View.GONE);
            stepFrame5.setVisibility(View.GONE);
            stepFrame6.setVisibility(View.GONE);
            stepFrame7.setVisibility(View.GONE);
            interveneLayout.setVisibility(View.GONE);

            step1Text.setText(context.getResources().getString(R.string.officer_check1,"1."));
            bottomLabelText.setText(context.getResources().getString(R.string.bottom_uplpad,"2."));
            submitText.setText(context.getResources().getString(R.string.submit,""));

            return;
        }else if (serviceFlag == 1 && serviceSubjectID == 53 && level != 3) {
            interveneLayout.setVisibility(View.VISIBLE);
        }else {
            interveneLayout.setVisibility(View.GONE);
        }
        // Each case sets frames 1 to 7 and the texts for its subject. The second getString
        // argument is the step number, such as "1.", used as the format argument. A subject with
        // no case leaves the frames and texts as they already were.
        switch (serviceSubjectID) {
            case 43:
            case 44:
            case 45:
            case 50:
            case 51:
            case 52:
            case 78:
            case 79:
                // This group shows all seven frames and passes "" as the format argument, so its
                // labels get no step number. The frames take the upload texts in the order 5, 6,
                // 8, 2, 7, 3, 1, and the bottom row takes text 4.
                stepFrame1.setVisibility(View.VISIBLE);
                stepFrame2.setVisibility(View.VISIBLE);
                stepFrame3.setVisibility(View.VISIBLE);
                stepFrame4.setVisibility(View.VISIBLE);
                stepFrame5.setVisibility(View.VISIBLE);
                stepFrame6.setVisibility(View.VISIBLE);
                stepFrame7.setVisibility(View.VISIBLE);

                step1Text.setText(context.getResources().getString(R.string.current_upload_text5, ""));
                step2Text.setText(context.getResources().getString(R.string.current_upload_text6, ""));
                step3Text.setText(context.getResources().getString(R.string.current_upload_text8, ""));
                step4Text.setText(context.getResources().getString(R.string.current_upload_text2, ""));
                step5Text.setText(context.getResources().getString(R.string.current_upload_text7, ""));
                step6Text.setText(context.getResources().getString(R.string.current_upload_text3, ""));
                step7Text.setText(context.getResources().getString(R.string.current_upload_text1, ""));
                bottomLabelText.setText(context.getResources().getString(R.string.current_upload_text4, ""));
                submitText.setText(context.getResources().getString(R.string.submit, ""));
                break;
            // A single visible step, "1.", followed by the bottom confirm row as "2.".
            // showFinishStatus fills badge 1 and badge 8 for this group.
            case 46:
            case 47:
            case 54:
            case 55:
            case 200:
                stepFrame1.setVisibility(View.VISIBLE);
                stepFrame2.setVisibility(View.GONE);
                stepFrame3.setVisibility(View.GONE);
                stepFrame4.setVisibility(View.GONE);
                stepFrame5.setVisibility(View.GONE);
                stepFrame6.setVisibility(View.GONE);
                stepFrame7.setVisibility(View.GONE);

                step1Text.setText(context.getResources().getString(R.string.text_service_confirm_car_info,"1."));
                bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"2."));
                submitText.setText(context.getResources().getString(R.string.submit,""));
                break;
            // Four steps are visible, numbered "1." to "4.", so the bottom confirm row becomes
            // "5.". The extra indentation has no effect on the logic.
            case 48:
            case 49:
                    stepFrame1.setVisibility(View.VISIBLE);
                    stepFrame2.setVisibility(View.VISIBLE);
                    stepFrame3.setVisibility(View.VISIBLE);
                    stepFrame4.setVisibility(View.VISIBLE);
                    stepFrame5.setVisibility(View.GONE);
                    stepFrame6.setVisibility(View.GONE);
                    stepFrame7.setVisibility(View.GONE);

                    step1Text.setText(context.getResources().getString(R.string.officer_check2,"1."));
                    step2Text.setText(context.getResources().getString(R.string.text_service_confirm_before,"2."));
                    step3Text.setText(context.getResources().getString(R.string.text_service_introduce_shop,"3."));
                    step4Text.setText(context.getResources().getString(R.string.officer_check3,"4."));
                    bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"5."));
                    submitText.setText(context.getResources().getString(R.string.submit,""));
                break;
            // Three steps, with the commission step second and the shop introduction third. The
            // bottom row is "4.".
            case 53:
                stepFrame1.setVisibility(View.VISIBLE);
                stepFrame2.setVisibility(View.VISIBLE);
                stepFrame3.setVisibility(View.VISIBLE);
                stepFrame4.setVisibility(View.GONE);
                stepFrame5.setVisibility(View.GONE);
                stepFrame6.setVisibility(View.GONE);
                stepFrame7.setVisibility(View.GONE);

                step1Text.setText(context.getResources().getString(R.string.text_service_confirm_car_info,"1."));
                step2Text.setText(context.getResources().getString(R.string.commission_text1,"2."));
                step3Text.setText(context.getResources().getString(R.string.text_service_introduce_shop,"3."));
                bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"4."));
                submitText.setText(context.getResources().getString(R.string.submit,""));
                break;
            // Four steps with the confirm row as "5.". When popFlag is 1, the no-conform dialog
            // appears, and it appears again on every bind while the flag stays 1.
            case 60:
                stepFrame1.setVisibility(View.VISIBLE);
                stepFrame2.setVisibility(View.VISIBLE);
                stepFrame3.setVisibility(View.VISIBLE);
                stepFrame4.setVisibility(View.VISIBLE);
                stepFrame5.setVisibility(View.GONE);
                stepFrame6.setVisibility(View.GONE);
                stepFrame7.setVisibility(View.GONE);

                step1Text.setText(context.getResources().getString(R.string.officer_check2,"1."));
                step2Text.setText(context.getResources().getString(R.string.text_service_confirm_before,"2."));
                step3Text.setText(context.getResources().getString(R.string.commission_text1,"3."));
                step4Text.setText(context.getResources().getString(R.string.text_service_introduce_shop,"4."));
                bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"5."));
                submitText.setText(context.getResources().getString(R.string.submit,""));
                if (popFlag == 1){
                    showNoConformDialog();
                }
                break;
            // Four steps with the order-code step fourth. This matches showFinishStatus, which
            // fills badge 4 from getServiceCodeCancel for subject 74.
            case 74:
                stepFrame1.setVisibility(View.VISIBLE);
                stepFrame2.setVisibility(View.VISIBLE);
                stepFrame3.setVisibility(View.VISIBLE);
                stepFrame4.setVisibility(View.VISIBLE);
                stepFrame5.setVisibility(View.GONE);
                stepFrame6.setVisibility(View.GONE);
                stepFrame7.setVisibility(View.GONE);

                step1Text.setText(context.getResources().getString(R.string.officer_check2,"1."));
                step2Text.setText(context.getResources().getString(R.string.text_service_confirm_before,"2."));
                step3Text.setText(context.getResources().getString(R.string.commission_text2,"3."));
                step4Text.setText(context.getResources().getString(R.string.text_service_order_code,"4."));
                bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"5."));
                submitText.setText(context.getResources().getString(R.string.submit,""));
                break;
            // Three steps with the order-code step third. The bottom row is "3." plus one, that is
            // "4.".
            case 71:
            case 72:
                stepFrame1.setVisibility(View.VISIBLE);
                stepFrame2.setVisibility(View.VISIBLE);
                stepFrame3.setVisibility(View.VISIBLE);
                stepFrame4.setVisibility(View.GONE);
                stepFrame5.setVisibility(View.GONE);
                stepFrame6.setVisibility(View.GONE);
                stepFrame7.setVisibility(View.GONE);

                step1Text.setText(context.getResources().getString(R.string.officer_check2,"1."));
                step2Text.setText(context.getResources().getString(R.string.text_service_confirm_before,"2."));
                step3Text.setText(context.getResources().getString(R.string.text_service_order_code,"3."));
                bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"4."));
                submitText.setText(context.getResources().getString(R.string.submit,""));
                break;
            case 80:
            case 81:
                // Subjects 80 and 81 depend on the provider name. Without a provider they show
                // only step "1." and the confirm row "2.". With a provider, an order-code step is
                // added as "2." and the confirm row becomes "3.".
                if(TextUtils.isEmpty(providerName)){
                    stepFrame1.setVisibility(View.VISIBLE);
                    stepFrame2.setVisibility(View.GONE);
                    stepFrame3.setVisibility(View.GONE);
                    stepFrame4.setVisibility(View.GONE);
                    stepFrame5.setVisibility(View.GONE);
                    stepFrame6.setVisibility(View.GONE);
                    stepFrame7.setVisibility(View.GONE);

                    step1Text.setText(context.getResources().getString(R.string.officer_check2,"1."));
                    bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"2."));
                    submitText.setText(context.getResources().getString(R.string.submit,""));

                }else{//已有服务商
                    stepFrame1.setVisibility(View.VISIBLE);
                    stepFrame2.setVisibility(View.VISIBLE);
                    stepFrame3.setVisibility(View.GONE);
                    stepFrame4.setVisibility(View.GONE);
                    stepFrame5.setVisibility(View.GONE);
                    stepFrame6.setVisibility(View.GONE);
                    stepFrame7.setVisibility(View.GONE);

                    step1Text.setText(context.getResources().getString(R.string.officer_check2,"1."));
                    step2Text.setText(context.getResources().getString(R.string.text_service_order_code,"2."));
                    bottomLabelText.setText(context.getResources().getString(R.string.text_service_confirm,"3."));
                    submitText.setText(context.getResources().getString(R.string.submit,""));
                }
                break;
            // All seven frames are hidden, so only the bottom upload row and the submit button
            // remain. popFlag 1 raises the two-choice dialog on every bind while the flag stays 1.
            case 530:
                stepFrame1.setVisibility(View.GONE);
                stepFrame2.setVisibility(View.GONE);
                stepFrame3.setVisibility(View.GONE);
                stepFrame4.setVisibility(View.GONE);
                stepFrame5.setVisibility(View.GONE);
                stepFrame6.setVisibility(View.GONE);
                stepFrame7.setVisibility(View.GONE);
                bottomLabelText.setText(context.getResources().getString(R.string.text_service_xs_upload_info,""));
                submitText.setText(context.getResources().getString(R.string.submit,""));
                if (popFlag == 1){
                    showChoiceDialog();
                }
                break;
        }

    }

    /**
     * Opens the screen behind step 1. The level-3 transfer case wins first, then parent 31, then a
     * table keyed by subject. The view parameter is not read.
     */
    public void openReportPage(OrderDetailInfo orderDetailInfo, int level, int transferFlag, int parentId, int subjectId, View view) {
        if (!Util.isClickAllowed()) return;
        if (orderDetailInfo == null) return;
        // Transferred level-3 orders open WebViewActivity with an empty title, the user id as a
        // string (for example 1024 becomes "1024"), the service id and the page address, under the
        // keys that activity reads.
        if (level == 3 && transferFlag == 1) {
            Intent intent = new Intent(context, WebViewActivity.class);
            String url = "https://h5.app.example/fault-invert";
            intent.putExtra("top_title", "");
            intent.putExtra("uid", "" + orderDetailInfo.getUser().getId());
            intent.putExtra("service_id", orderDetailInfo.getService().getServiceId());
            intent.putExtra("urls", url);
            context.startActivity(intent);
            return;
        }
        if (parentId == 31) {
            Intent intent = new Intent(context, ServiceSgCheckActivity.class);
            intent.putExtra(AppConstant.SERVICE_TITLE, "现场代办定损理赔");
            intent.putExtra(AppConstant.SERVICE_TYPE, 1);
            intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
            context.startActivity(intent);
            return;
        }

        Intent intent;
        // Subjects 46, 54, 80, 81 and 200 send SERVICE_TYPE 3, subject 47 sends 2 and subject 55
        // sends 1, all to ConfirmReportCarRequiresActivity with the parent id. For example,
        // subject 47 under parent 12 sends type 2 and parent 12.
        if (subjectId == 46 || subjectId == 54 || subjectId == 80 || subjectId == 81 || subjectId == 200) {
            intent = new Intent(context, ConfirmReportCarRequiresActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
            intent.putExtra(AppConstant.PARENT_ID, parentId);
            intent.putExtra(AppConstant.SERVICE_TYPE, 3);
            context.startActivity(intent);
        }else if (subjectId == 47) {
            intent = new Intent(context, ConfirmReportCarRequiresActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
            intent.putExtra(AppConstant.PARENT_ID, parentId);
            intent.putExtra(AppConstant.SERVICE_TYPE, 2);
            context.startActivity(intent);
        } else if (subjectId == 55) {
            intent = new Intent(context, ConfirmReportCarRequiresActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
            intent.putExtra(AppConstant.PARENT_ID, parentId);
            intent.putExtra(AppConstant.SERVICE_TYPE, 1);
            context.startActivity(intent);
        }else{
            // Any other subject opens ConfirmReportCarActivity, which gets the subject id itself
            // instead of a type.
            intent = new Intent(context, ConfirmReportCarActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, orderDetailInfo.getService().getServiceId());
            intent.putExtra(AppConstant.PARENT_ID, parentId);
            intent.putExtra(AppConstant.SUBJECT_ID, subjectId);
            context.startActivity(intent);
        }
    }
    /**
     * Sends the stored order's service id and hands the reply to showFinishStatus. A failed
     * request only calls hidDialog, and the badges keep their current state.
     */
    public final void loadFinishDetail() {
        if (orderDetailInfo==null)
            return;

        RequestUtil.getServiceFinishDetail(orderDetailInfo.getService().getServiceId(), new MyObserver<ServiceFinishDetailBean>(context){
            @Override
            public void onSuccess(ServiceFinishDetailBean res) {
               showFinishStatus(res);
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Sent from the cancel confirmation's sure button. On success, a toast is shown and a
     * CANCEL_ORDER MessageEvent is posted. Failure only calls hidDialog.
     */
    public final void cancelOrder(){
        if (orderDetailInfo==null)
            return;

        RequestUtil.cancelOrder(orderDetailInfo.getService().getServiceId(), new MyObserver<CommentBean>(context){
            @Override
            public void onSuccess(CommentBean res) {
                ShowTipUtill.showToast(context,context.getResources().getString(R.string.cancel_success),ShowTipUtill.duration);
                EventBus.getDefault().post(new MessageEvent(AppConstant.CANCEL_ORDER));
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Paints the badges from one finish-detail reply. The subject, transfer flag and level come
     * from the stored order and preferences, not from the reply. A null reply or no bound order
     * leaves the badges untouched.
     */
    public final void showFinishStatus(ServiceFinishDetailBean finishDetail) {
        if (finishDetail==null)
            return;

        if (orderDetailInfo==null)
            return;

        int subjectId = orderDetailInfo.getServiceGoods().getServiceSubjectId();
        int popFlag = orderDetailInfo.getService().getPopFlag();
        int transferFlag = orderDetailInfo.getService().getTransferFlag();//标志位转单 =1转单
        int level = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
        // Transferred level-3 orders keep the blank badges that bindStepLabels left, matching the
        // reduced step list shown for them.
        if (level == 3 && transferFlag == 1) return;
        // Each flag equal to 1 gives its badge the completed text, white text and the blue circle.
        // Any other value gives the not-completed text, app_tc_4 text and the light circle. The
        // provider flag uses a yellow circle and its own text instead. A subject with no case
        // leaves every badge as it is.
        switch (subjectId){
            case 43:
            case 44:
            case 45:
            case 50:
            case 51:
            case 52:
            case 78:
            case 79:
                // The seven-step group only blanks badge texts. The backgrounds were already
                // cleared in bindStepLabels, so these steps never show a status.
                statusText1.setText("");
                statusText2.setText("");
                statusText3.setText("");
                statusText4.setText("");
                statusText5.setText("");
                statusText6.setText("");
                statusText7.setText("");
                statusText8.setText("");
                break;
            case 71:
            case 72:
                // For subjects 71 and 72, badges 1 to 3 follow report information, affirm and
                // order-code cancel, matching the three labels set in bindStepLabels. Badge 8
                // follows affirmMessFinish.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirm() == 1){
                    statusText2.setText("已完成");
                    statusText2.setTextColor(context.getResources().getColor(R.color.white));
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText2.setText("未完成");
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText2.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getServiceCodeCancel() == 1){
                    statusText3.setText("已完成");
                    statusText3.setTextColor(context.getResources().getColor(R.color.white));
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText3.setText("未完成");
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText3.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }

                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                break;
            case 48:
            case 49:
                // For subjects 48 and 49, badge 3 follows the provider flag and badge 4 the annual
                // inspection flag. A provider flag of 0 shows the yellow optional badge, not the
                // not-completed badge.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirm() == 1){
                    statusText2.setText("已完成");
                    statusText2.setTextColor(context.getResources().getColor(R.color.white));
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText2.setText("未完成");
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText2.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAccessProvider() == 1){
                    statusText3.setText("已完成");
                    statusText3.setTextColor(context.getResources().getColor(R.color.white));
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText3.setText("如有需要");
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_yellow);
                    statusText3.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAnnualInspection() == 1){
                    statusText4.setText("已完成");
                    statusText4.setTextColor(context.getResources().getColor(R.color.white));
                    statusText4.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText4.setText("未完成");
                    statusText4.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText4.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                break;
            case 53:
                // For subject 53, badge 2 follows the help-protect flag and badge 3 follows the
                // provider flag, using the same optional yellow style.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getHelpProtect() == 1){
                    statusText2.setText("已完成");
                    statusText2.setTextColor(context.getResources().getColor(R.color.white));
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText2.setText("未完成");
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText2.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAccessProvider() == 1){
                    statusText3.setText("已完成");
                    statusText3.setTextColor(context.getResources().getColor(R.color.white));
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText3.setText("如有需要");
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_yellow);
                    statusText3.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }

                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                break;
            case 60:
                // For subject 60, badge 3 follows smallLosses and badge 4 follows the provider
                // flag. For example, smallLosses 1 with accessProvider 0 paints badge 3 blue and
                // badge 4 yellow.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirm() == 1){
                    statusText2.setText("已完成");
                    statusText2.setTextColor(context.getResources().getColor(R.color.white));
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText2.setText("未完成");
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText2.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getSmallLosses() == 1){
                    statusText3.setText("已完成");
                    statusText3.setTextColor(context.getResources().getColor(R.color.white));
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText3.setText("未完成");
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText3.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }

                if(finishDetail.getAccessProvider() == 1){
                    statusText4.setText("已完成");
                    statusText4.setTextColor(context.getResources().getColor(R.color.white));
                    statusText4.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText4.setText("如有需要");
                    statusText4.setBackgroundResource(R.drawable.bg_circle_50_yellow);
                    statusText4.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }

                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                break;
            case 74:
                // For subject 74, badge 3 follows tire loss and badge 4 follows order-code cancel,
                // in the same order as the labels.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirm() == 1){
                    statusText2.setText("已完成");
                    statusText2.setTextColor(context.getResources().getColor(R.color.white));
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText2.setText("未完成");
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText2.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getTireLoss() == 1){
                    statusText3.setText("已完成");
                    statusText3.setTextColor(context.getResources().getColor(R.color.white));
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText3.setText("未完成");
                    statusText3.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText3.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getServiceCodeCancel() == 1){
                    statusText4.setText("已完成");
                    statusText4.setTextColor(context.getResources().getColor(R.color.white));
                    statusText4.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText4.setText("未完成");
                    statusText4.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText4.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                break;
            case 80:
            case 81:
                // For subjects 80 and 81, badge 2 follows order-code cancel whether or not a
                // provider is set. Without a provider, frame 2 is hidden, so that badge is not
                // seen.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getServiceCodeCancel() == 1){
                    statusText2.setText("已完成");
                    statusText2.setTextColor(context.getResources().getColor(R.color.white));
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText2.setText("未完成");
                    statusText2.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText2.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                break;
            case 46:
            case 47:
            case 54:
            case 55:
            case 200:
                // This group only has step 1 and the bottom row, so only badge 1 and badge 8 are
                // painted.
                if(finishDetail.getReportCarInformation() == 1){
                    statusText1.setText("已完成");
                    statusText1.setTextColor(context.getResources().getColor(R.color.white));
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText1.setText("未完成");
                    statusText1.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText1.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
                if(finishDetail.getAffirmMessFinish() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }

                break;
            case 530:
                // Subject 530 has no visible step frames, so only badge 8 is painted, and it is
                // driven by smallLosses rather than affirmMessFinish.
                if(finishDetail.getSmallLosses() == 1){
                    statusText8.setText("已完成");
                    statusText8.setTextColor(context.getResources().getColor(R.color.white));
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_blue);
                }else{
                    statusText8.setText("未完成");
                    statusText8.setBackgroundResource(R.drawable.bg_circle_50_studsblue);
                    statusText8.setTextColor(context.getResources().getColor(R.color.app_tc_4));
                }
        }  
    }
    /**
     * The submit path for a transferred order at level 3 without status "7". It sends the service
     * id and the occurrence address's lat, lng and text. On success, a toast is shown and a
     * COMPLETE MessageEvent is posted.
     */
    public final void submitFinishThree() {
        if (orderDetailInfo == null) return;
        String orderId = orderDetailInfo.getService().getServiceId();
        OrderDetailInfo.ServiceBean.OccurAddressBean address = orderDetailInfo.getService().getOccurAddress();
        RequestUtil.finishThree(orderId, address.getLat(), address.getLng(), address.getAddress(), new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean res) {
                ShowTipUtill.showToast(context, context.getResources().getString(R.string.operation_suc), ShowTipUtill.duration);
                EventBus.getDefault().post(new MessageEvent(AppConstant.COMPLETE));
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * The default submit path. The submit button always passes an empty remark. Besides the
     * remark, it sends the same id and address fields as submitFinishThree, and on success posts
     * the same COMPLETE event.
     */
    public final void completeOrder(String remark) {
        if (orderDetailInfo == null) return;
        String orderId = orderDetailInfo.getService().getServiceId();
        OrderDetailInfo.ServiceBean.OccurAddressBean address = orderDetailInfo.getService().getOccurAddress();
        RequestUtil.completeOrder(orderId, address.getLat(), address.getLng(), address.getAddress(), remark, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean res) {
                ShowTipUtill.showToast(context, context.getResources().getString(R.string.operation_suc), ShowTipUtill.duration);
                EventBus.getDefault().post(new MessageEvent(AppConstant.COMPLETE));
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * The submit path for status "7", with the same arguments as submitFinishThree. On success, it
     * posts ORDER_ACTIVTIY_COMPLETE instead of COMPLETE and then finishes the hosting screen,
     * which requires context to be an OrderActivity.
     */
    public final void resubmitOrder() {
        if (orderDetailInfo == null) return;
        String orderId = orderDetailInfo.getService().getServiceId();
        OrderDetailInfo.ServiceBean.OccurAddressBean address = orderDetailInfo.getService().getOccurAddress();
        RequestUtil.againSubmit(orderId, address.getLat(), address.getLng(), address.getAddress(), new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean res) {
                ShowTipUtill.showToast(context, context.getResources().getString(R.string.operation_suc), ShowTipUtill.duration);
                EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVTIY_COMPLETE));
                ((OrderActivity) context).finish();//点击完成后finish此页面
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Reports a pop-up choice for the stored order. showChoiceDialog sends 0 or 1, and
     * showNoConformDialog sends 1. Success posts a COMPLETE MessageEvent without a toast.
     */
    public final void popUp(int popType) {
        if (orderDetailInfo == null) return;
        String orderId = orderDetailInfo.getService().getServiceId();
        // Entries keep insertion order, serviceId then popType. The number is sent as text, so
        // popType 1 becomes "1".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", orderId);
        params.put("popType", popType + "");
        RequestUtil.popUp(params, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean res) {
                EventBus.getDefault().post(new MessageEvent(AppConstant.COMPLETE));
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

}
