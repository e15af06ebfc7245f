/*
 * Drives an order-detail screen: it looks up the views under a root view once, fills them from an
 * OrderDetailInfo, and wires clicks that open follow-up activities or send order requests. bind
 * stores the order in the shared orderDetail field and then runs showServiceInfo,
 * bindClickListeners and loadFinishDetail in that order. showServiceInfo fills the provider row,
 * the user info and the step layout chosen by accident status, legworker status and service
 * subject. The order matters because the request methods and showFinishDetail read the field
 * rather than a parameter. The finish-detail request answers asynchronously and paints per-step
 * completion badges, and refresh repeats it; cancel, complete, resubmit and pop-up requests post
 * MessageEvents on the default EventBus, and the three completion paths also finish the hosting
 * OrderActivity.
 */
package com.calbemex.cxlp.ttwq.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.model.LatLng;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.model.ServiceFinishDetailBean;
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
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

import order.detail.listener.OrderDetailClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen controller whose fields are all public, so other code can read or replace views and the
 * bound order directly; the methods here assume the fields still point at the views the
 * constructor found.
 */
public class OrderDetailController extends BaseController{
    public Context context;
    /**
     * The order last passed to bind, null until then. cancelOrder, finishThree, completeOrder,
     * resubmitOrder, submitPopUp, navigateToProvider, loadFinishDetail, showFinishDetail and the
     * accident pop-up's accept button read it and return quietly while it is null, so calling them
     * before bind does nothing.
     */
    public OrderDetailInfo orderDetail;
    /**
     * Provider coordinates and address as strings, overwritten from orderDetail on each
     * navigateToProvider call; they keep the last values between calls and nothing else here reads
     * them.
     */
    public String latitude;
    public String longitude;
    public String providerAddress;
    /**
     * Device position split out of the stored "location_location" value by navigateToProvider;
     * both are set to empty strings when nothing is stored, which makes the route condition skip
     * navigation.
     */
    public String myLatitude;
    public String myLongitude;

    public TextView titleView;
    public TextView serviceTimeView;
    /**
     * Bottom action pair: primaryActionView is found by tv_text_allow and secondaryActionView by
     * tv_text_refuse. showStatus sets their texts and, for some legworker states, turns the
     * primary one into a label with the disabled background; the secondary one carries the
     * complete or resubmit click set in bindClickListeners.
     */
    public TextView primaryActionView;
    public TextView secondaryActionView;
    public LinearLayout statusLayout;
    public TextView cancelButton;
    public TextView warrantyButton;
    public LinearLayout addressLayout;
    public TextView addressView;
    public TextView createTimeView;
    public TextView serviceIdView;
    public LinearLayout providerLayout;
    public TextView providerNameView;
    /**
     * Eight step rows. showStatus toggles rows 1 to 7 by service subject and touches row 8 only in
     * the accident-status branches; bindClickListeners gives each row its own click target, row 1
     * through OrderDetailClickListener.
     */
    public FrameLayout stepLayout1;
    public FrameLayout stepLayout2;
    public FrameLayout stepLayout3;
    public FrameLayout stepLayout4;
    public FrameLayout stepLayout5;
    public FrameLayout stepLayout6;
    public FrameLayout stepLayout7;
    public FrameLayout stepLayout8;
    public FrameLayout interveneLayout;
    /**
     * Labels inside step rows 1 to 7, filled by showStatus from string resources that take a
     * number prefix such as "1." as a format argument.
     */
    public TextView step1Text;
    public TextView step2Text;
    public TextView step3Text;
    public TextView step4Text;
    public TextView step5Text;
    public TextView step6Text;
    public TextView step7Text;
    /**
     * Completion badges filled by showFinishDetail. Their names do not fix their meaning: for
     * subject 60, accessStatusView shows small losses and annualStatusView shows provider access.
     * extraStatusView1 to 3 are only ever cleared in this class.
     */
    public TextView reportStatusView;
    public TextView affirmStatusView;
    public TextView accessStatusView;
    public TextView annualStatusView;
    public TextView extraStatusView1;
    public TextView extraStatusView2;
    public TextView extraStatusView3;
    public TextView affirmMessStatusView;
    public LinearLayout buttonLayout;
    public ImageView avatarView;
    public TextView userNameView;
    public TextView licenseView;
    public TextView carNumberView;
    public TextView vipView;
    public LinearLayout tagsLayout;
    public TextView checkRemarkView;
    public LinearLayout satisfiedLayout;
    public LinearLayout unsatisfiedLayout;
    public TextView commentTipView;
    public TextView subscribeView;
    public TextView profitView;
    /**
     * Confirmation dialog for cancelling, created on the first cancel click and reused afterwards;
     * each click re-applies its texts and sure-listener before showing it.
     */
    public CommonDialog dialog;

    /**
     * Finds every view once from rootView and keeps the context for starting activities, loading
     * resources and the later casts to Activity and OrderActivity. An id missing from the inflated
     * layout leaves its field null; bindClickListeners checks some of those fields, but
     * showStatus, showFinishDetail and the other show methods dereference them directly.
     */
    public OrderDetailController(Context context, View rootView){
        super(context);
        this.context=context;
        serviceTimeView=rootView.findViewById(R.id.tv_service_time);
        titleView=rootView.findViewById(R.id.tv_services);
        addressLayout=rootView.findViewById(R.id.rl_address);
        addressView=rootView.findViewById(R.id.tv_detail_address);
        createTimeView=rootView.findViewById(R.id.tv_date);
        serviceIdView=rootView.findViewById(R.id.tv_order_id);
        providerLayout=rootView.findViewById(R.id.ll_provider);
        providerNameView=rootView.findViewById(R.id.tv_provider_name);
        statusLayout=rootView.findViewById(R.id.ll_status);
        profitView=rootView.findViewById(R.id.tv_profit);
        satisfiedLayout=rootView.findViewById(R.id.ll_satisfied);
        unsatisfiedLayout=rootView.findViewById(R.id.ll_unsatisfied);
        tagsLayout=rootView.findViewById(R.id.fl_tags);
        commentTipView=rootView.findViewById(R.id.tv_comment_tip);
        buttonLayout=rootView.findViewById(R.id.ll_button);
        avatarView=rootView.findViewById(R.id.iv_head);
        userNameView=rootView.findViewById(R.id.tv_name);
        licenseView=rootView.findViewById(R.id.tv_license);
        cancelButton=rootView.findViewById(R.id.tv_cancel_order);
        carNumberView=rootView.findViewById(R.id.tv_car_no);
        warrantyButton=rootView.findViewById(R.id.btn_car_warranty);
        subscribeView=rootView.findViewById(R.id.tv_subscribe_type);
        vipView=rootView.findViewById(R.id.tv_car_vip);
        checkRemarkView=rootView.findViewById(R.id.tv_remark);
        interveneLayout=rootView.findViewById(R.id.ll_intervene);
        step1Text=rootView.findViewById(R.id.tv_detail_type1);
        step2Text=rootView.findViewById(R.id.tv_detail_type2);
        step3Text=rootView.findViewById(R.id.tv_detail_type3);
        step4Text=rootView.findViewById(R.id.tv_detail_type4);
        step5Text=rootView.findViewById(R.id.tv_detail_type5);
        step6Text=rootView.findViewById(R.id.tv_detail_type6);
        step7Text=rootView.findViewById(R.id.tv_detail_type7);
        reportStatusView =rootView.findViewById(R.id.tv_detail_status1);
        affirmStatusView=rootView.findViewById(R.id.tv_detail_status2);
        accessStatusView=rootView.findViewById(R.id.tv_detail_status3);
        annualStatusView=rootView.findViewById(R.id.tv_detail_status4);
        extraStatusView1=rootView.findViewById(R.id.tv_detail_status5);
        extraStatusView2=rootView.findViewById(R.id.tv_detail_status6);
        extraStatusView3=rootView.findViewById(R.id.tv_detail_status7);
        affirmMessStatusView=rootView.findViewById(R.id.tv_detail_status8);
        stepLayout1=rootView.findViewById(R.id.fl_step1);
        stepLayout2=rootView.findViewById(R.id.fl_step2);
        stepLayout3=rootView.findViewById(R.id.fl_step3);
        stepLayout4=rootView.findViewById(R.id.fl_step4);
        stepLayout5=rootView.findViewById(R.id.fl_step5);
        stepLayout6=rootView.findViewById(R.id.fl_step6);
        stepLayout7=rootView.findViewById(R.id.fl_step7);
        stepLayout8=rootView.findViewById(R.id.fl_step8);
        primaryActionView =rootView.findViewById(R.id.tv_text_allow);
        secondaryActionView =rootView.findViewById(R.id.tv_text_refuse);
    }

    // Accessor used by the request callbacks.
    public static Context getContext(OrderDetailController controller) {
        return controller.context;
    }

    /**
     * Entry point for a loaded order. The order must be non-null: showServiceInfo returns early on
     * null, but bindClickListeners reads data.getServiceGoods() straight away. Calling bind again
     * replaces the listeners and reissues the finish-detail request for the new order.
     */
    public void bind(OrderDetailInfo orderDetail){
        // Set before anything else so loadFinishDetail, which reads the field, requests the new
        // order's finish detail rather than the previous one's.
        this.orderDetail=orderDetail;
        showServiceInfo(orderDetail);
        bindClickListeners(orderDetail);
        loadFinishDetail();
    }

    /**
     * Switches between the satisfied and unsatisfied comment panels from the first comment's tag
     * text, hiding the comment tip in both cases. Preconditions: getComments() returns a non-empty
     * list whose first entry has non-null tags; an empty list makes get(0) throw
     * IndexOutOfBoundsException. showStatus calls it for accident status 2 or 3 when the legworker
     * status is empty or any number other than 6 or 7.
     */
    public final void showComments(OrderDetailInfo data){
        List<OrderDetailInfo.CommentsBean> commentsBeanList = data.getComments();
        // Only the first comment is read; later entries in the list are ignored.
        OrderDetailInfo.CommentsBean comment =commentsBeanList.get(0);
        String tagStr=comment.getTags();
        // The panel choice is a plain substring test on the raw tag text for the literal 满意; the
        // raw text is parsed as JSON only in the branch that shows the satisfied panel.
        if(!tagStr.contains("满意")){
            satisfiedLayout.setVisibility(View.GONE);
            unsatisfiedLayout.setVisibility(View.VISIBLE);
            commentTipView.setVisibility(View.GONE);
        }else {
            satisfiedLayout.setVisibility(View.VISIBLE);
            unsatisfiedLayout.setVisibility(View.GONE);
            commentTipView.setVisibility(View.GONE);
            try {
                List<String> subTags=new ArrayList<>();
                // The tag text must be a JSON array such as ["a","b"]. If parsing fails, the
                // JSONException is printed, the panels have already switched, and the previous tag
                // views stay because showTags is not reached.
                JSONArray jsonArray = new JSONArray(comment.getTags());
                for(int i=0;i<jsonArray.length();i++){
                    // Array elements must be strings: a number or object element makes this cast
                    // throw ClassCastException, which the JSONException handler does not catch.
                    // Empty strings are dropped, so ["a","","b"] yields two tags.
                    String subTag= (String) jsonArray.get(i);
                    if(!TextUtils.isEmpty(subTag)){
                        subTags.add(subTag);
                    }
                }
                // Passes the filtered tags, along with the comment score, to showTags, which
                // rebuilds the tag area.
                showTags(comment.getScore(),subTags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Fills the customer block and attaches the cancel-button listener. It assumes getUser(),
     * getVip(), getCar() and getServiceGoods() are non-null. The VIP, name and car-number views
     * are written only when their value is non-empty, so an empty value leaves whatever the view
     * held before, such as the layout default or a previous order's text.
     */
    public final void showUserInfo(OrderDetailInfo data){
        if(null==data){
            return;
        }
        GlideUtil.loadImageNoAnimation(context,data.getUser().getAvatar(),avatarView);

        if(!TextUtils.isEmpty(data.getVip().getVipMember())){
            vipView.setText(data.getVip().getVipMember());
        }

        if(!TextUtils.isEmpty(data.getUser().getName())){
            userNameView.setText(data.getUser().getName());
        }

        // The frame number is prefixed with a fixed label through String.format, so ABC123 becomes
        // 车架号:ABC123.
        if(!TextUtils.isEmpty(data.getCar().getCarNumber())){
            carNumberView.setText(String.format("车架号:%s",data.getCar().getCarNumber()));
        }
        // This line falls back to the customer's mobile number when the car has no licence number,
        // so it is written on every call.
        if(TextUtils.isEmpty(data.getCar().getLicenseNumber())){
            licenseView.setText(data.getUser().getMobile());
        }else {
            licenseView.setText(data.getCar().getLicenseNumber());
        }

        // Subscribe type 0 selects the date_online text; every other value, negatives included,
        // selects date_offline.
        if(data.getServiceGoods().getSubscribeType()==0){
            subscribeView.setText(context.getResources().getString(R.string.date_online));
        }else {
            subscribeView.setText(context.getResources().getString(R.string.date_offline));
        }
        // The listener is replaced on each showUserInfo call. cancelOrder reads orderDetail when
        // the user confirms rather than a captured value, so the order bound at that moment is the
        // one cancelled.
        cancelButton.setOnClickListener(v -> {
            // Lazily created on the first click and kept in the dialog field, so later clicks
            // reuse the same instance instead of stacking dialogs.
            if (null == dialog) {
                dialog = new CommonDialog(context);
            }
            dialog.setSureText(context.getString(R.string.confirm));
            dialog.setCancelText(context.getString(R.string.cancel));
            dialog.setContentVisible(false);
            dialog.setTitle(context.getString(R.string.cancel_order));

            // Confirming calls cancelOrder; the sure-listener is set again on each click,
            // replacing the one from the previous click.
            dialog.setOnSureClickListener(() -> {
                cancelOrder();
            });
            dialog.show();
        });
    }

    /**
     * Asks whether to navigate before calling navigateToProvider. Touching outside or pressing
     * back closes it with no other effect. A new dialog is inflated on each call, and the local
     * dialog variable shadows the cancel-dialog field.
     */
    public final void showNavigationDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog1);
        View view = View.inflate(context, R.layout.dialog_confirm, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is set after show() from the screen width stored on TwqApplication, in integer
        // math with the multiply first: a screenWidth of 1080 gives 1080 * 4 / 5 = 864. The height
        // wraps the content.
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        // The ids and variable names cross over: the view with id tv_text_accept only dismisses,
        // and the view with id tv_text_reject starts navigation. Keep the layout and these
        // bindings in step when changing either.
        TextView tvRefuse=view.findViewById(R.id.tv_text_accept);
        TextView tvAllow=view.findViewById(R.id.tv_text_reject);
        tvTitle.setText("是否进行导航?");

        tvRefuse.setOnClickListener(view1->{
            dialog.dismiss();
        });
        tvAllow.setOnClickListener(view1->{
            // Navigation runs before dismiss; when it finds no usable position it returns quietly
            // and the dialog still closes.
            navigateToProvider();
            dialog.dismiss();
        });
    }

    /**
     * Pop-up shown by showStatus for subject 60 while popFlag is 1. Back and outside touches
     * cannot dismiss it, so one of the two buttons must be pressed. Accepting opens
     * NoConformXsActivity for the service without sending a request; rejecting reports popType 1
     * through submitPopUp.
     */
    public final void showAccidentConfirmDialog(){
        AlertDialog. Builder builder = new AlertDialog.Builder(context, R.style.dialog1);
        View view = View.inflate(context, R.layout.layout_bottom_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView tvAccept = view.findViewById(R.id.tv_text_accept);
        TextView tvReject = view.findViewById(R.id.tv_text_reject);
        tvAccept.setOnClickListener(v -> {
            // With no bound order the click returns before dismiss, so the dialog stays open.
            if(orderDetail==null){
                return;
            }
            String serviceId=orderDetail.getService().getServiceId();
            Intent intent=new Intent(context, NoConformXsActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID,serviceId);
            context.startActivity(intent);
            dialog.dismiss();
        });
        tvReject.setOnClickListener(v -> {
            // The dialog closes right after the request is sent, without waiting for its outcome;
            // submitPopUp ignores failures.
            submitPopUp(1);
            dialog.dismiss();

        });
    }

    /**
     * Pop-up shown by showStatus for subject 530 while popFlag is 1, also not cancellable. The two
     * buttons differ only in the popType they send: accept sends 0 and reject sends 1, each
     * dismissing immediately.
     */
    public final void showOrderConfirmDialog(){
        AlertDialog. Builder builder = new AlertDialog.Builder(context, R.style.dialog1);
        View view = View.inflate(context, R.layout.layout_bottom_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView tvAccept = view.findViewById(R.id.tv_text_accept);
        TextView tvReject = view.findViewById(R.id.tv_text_reject);
        tvAccept.setOnClickListener(v -> {
            submitPopUp(0);
            dialog.dismiss();
        });
        tvReject.setOnClickListener(v -> {
            submitPopUp(1);
            dialog.dismiss();

        });
    }

    /**
     * Opens a route from the stored device position to the provider in an installed map app. It
     * refreshes the provider fields from orderDetail first, so the route follows the bound order
     * even if the fields held older values.
     */
    public final void navigateToProvider() {
        if(orderDetail==null){
            return;
        }
        providerAddress=orderDetail.getService().getProviderAddress();
        longitude=orderDetail.getService().getLongitude();
        latitude=orderDetail.getService().getLatitude();
        // Latitude is checked here and the other three values in the condition below; both checks
        // must pass before any string is parsed.
        if(TextUtils.isEmpty(latitude)){
            return;
        }
        // Both package checks run up front; openAmapRoute is preferred when both apps are
        // installed, and openBaiduRoute is used only when the first is missing.
        boolean isAmapInstalled=AppInstallUtil.isAppInstalled(context,"com.autonavi.minimap");
        boolean isBaiduInstalled=AppInstallUtil.isAppInstalled(context,"com.baidu.BaiduMap");
        // Two values read through SpManager: a current address passed to the route call alongside
        // the provider address, and a "latitude,longitude" string. Both default to empty when
        // nothing is stored.
        String currentPosition= (String) SpManager.getInstance(context).get("location_address", "");
        String myPosition= (String) SpManager.getInstance(context).get("location_location", "");
        // Splits the stored pair at the comma: "31.2,121.5" gives "31.2" and "121.5". A non-empty
        // value without a comma makes index 1 throw ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(myPosition)) {
            myLatitude = myPosition.split(",")[0];
            myLongitude = myPosition.split(",")[1];
        } else {
            myLatitude = "";
            myLongitude = "";
        }
        // A route is attempted only when the provider address, the longitude and the stored
        // current position are non-empty. Otherwise nothing happens and no toast is shown.
        if(!TextUtils.isEmpty(providerAddress)&&!TextUtils.isEmpty(longitude)
                &&!TextUtils.isEmpty(myLatitude)&&!TextUtils.isEmpty(myLongitude)){
            // Double.parseDouble throws NumberFormatException on non-numeric text, so all four
            // strings must be plain decimal numbers once the emptiness checks pass.
            LatLng start=new LatLng(Double.parseDouble(myLatitude),Double.parseDouble(myLongitude));
            LatLng end=new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
            if(isAmapInstalled){
                AppInstallUtil.openAmapRoute(context,start,end,
                        currentPosition,providerAddress);
            }else if (isBaiduInstalled){//百度地图路线规划
                AppInstallUtil.openBaiduRoute(context,start,end,
                        currentPosition,providerAddress);
            }else if(!isAmapInstalled&&!isBaiduInstalled){
                // When neither app is installed the toast is the only outcome; no route is opened.
                ShowTipUtill.showToast(context,context.getResources().getString(R.string.no_available_third_map_software),ShowTipUtill.duration);
            }
        }
    }

    /**
     * Static bridge used by the finish-detail callback in loadFinishDetail; it forwards straight
     * to showFinishDetail on the given controller.
     */
    public static void refreshFinishDetail(OrderDetailController controller, ServiceFinishDetailBean data) {
        controller.showFinishDetail(data);
    }

    /**
     * Shows or hides the provider row and then fills the user block and the status and step
     * layout. Unlike bind, it returns early on a null order.
     */
    public final void showServiceInfo(OrderDetailInfo data){
        if(null==data){
            return;
        }
        int goodsId=data.getServiceGoods().getId();
        // The provider row, which also opens the navigation dialog on click, is visible only when
        // the service has a provider name.
        if(!TextUtils.isEmpty(data.getService().getProviderName())){
            providerLayout.setVisibility(View.VISIBLE);
            providerNameView.setText(data.getService().getProviderName());
        }else {
            providerLayout.setVisibility(View.GONE);
        }
        // showStatus comes last, so its visibility and text choices are the final state; it may
        // also open a pop-up dialog.
        showUserInfo(data);
        showStatus(data);


    }
    /**
     * Attaches click handlers to the address row, warranty button, eight step rows, secondary
     * action, intervention row and provider row. The order values are read once here and captured
     * by the lambdas, so a handler keeps acting on these values until bind runs again, even if
     * orderDetail or the stored level changes in between.
     */
    public final void bindClickListeners(OrderDetailInfo  data) {
        // Snapshot of routing keys. parentId holds the service-goods id; rows 2 to 8 send goods id
        // 31 to ServiceSgCheckActivity with SERVICE_TYPE equal to the row number, row 8 only after
        // its transfer check.
        int subjectId=data.getServiceGoods().getServiceSubjectId();
        int parentId=data.getServiceGoods().getId();
        int serviceMode=data.getService().getServiceMode();
        int transferFlag=data.getService().getTransferFlag();
        int popFlag=data.getService().getPopFlag();
        int vipType=data.getVip().getVipMemberType();
        int accidentStatus=data.getService().getAccidentStatus();
        int cusId=data.getUser().getId();
        String legStatus=data.getService().getLegworkerStatus();
        // The level stored in SpManager under TTX_LEVEL, defaulting to 0. Level 3 together with
        // transferFlag 1 marks the transfer path that row 8 and the secondary action test first.
        int ttxLevel = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
        if (warrantyButton != null) {
            // Opens the car warranty screen for the customer id; showStatus makes the button
            // visible only for subject 53.
            warrantyButton.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                Intent intent=new Intent(context, CarWarrantyActivity.class);
                intent.putExtra("userId",cusId);
                context.startActivity(intent);


            });
        }
        // Opens ShowMapActivity with the occurrence coordinates. Lat and lng must be numeric
        // strings, because an empty or null value makes Double.parseDouble throw. The context must
        // be an Activity, or the cast throws ClassCastException.
        addressLayout.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            if (null != data) {
                OrderDetailInfo.ServiceBean.OccurAddressBean tt = data.getService().getOccurAddress();
                String ddLat = tt.getLat();
                String ddLng = tt.getLng();

                LatLng latLng = new LatLng(
                        Double.parseDouble(ddLat),
                        Double.parseDouble(ddLng));
                ShowMapActivity.start((Activity) context, latLng);
            }
        });
        if(stepLayout1!=null){
            // Row 1's behaviour lives in OrderDetailClickListener, which receives this controller
            // and the snapshot values; the other rows are handled inline below.
            stepLayout1.setOnClickListener(new OrderDetailClickListener(this,data,accidentStatus,
                  legStatus,ttxLevel,transferFlag,parentId,subjectId));
        }
        if(stepLayout2!=null){
            // Row 2 routing: goods id 31 opens ServiceSgCheckActivity with type 2 and returns.
            // Otherwise subject 53 opens SiteInfoBhActivity, 80 and 81 open
            // CarefreeDetailActivity, and every other subject falls back to
            // ServicePreConfirmActivity, so row 2 opens a screen for any subject once the click
            // passes the throttle.
            stepLayout2.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                // Goods id 31 is tested before the subject switch, so it takes precedence over
                // every subject.
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办车辆定损与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE,2);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                switch (subjectId){
                    case 53:
                        Intent intent=new Intent(context, SiteInfoBhActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(intent);
                        break;
                    case 80:
                    case 81:
                        Intent carefreeIntent=new Intent(context, CarefreeDetailActivity.class);
                        carefreeIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(carefreeIntent);
                        break;
                    default:Intent defaultIntent=new Intent(context, ServicePreConfirmActivity.class);
                        defaultIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(defaultIntent);
                        break;
                }

            });
        }
        if(stepLayout3!=null){
            // Row 3 routing: goods id 31 gives type 3 on ServiceSgCheckActivity. Subjects 48, 49
            // and 53 open ServiceShopActivity, with 53 adding SERVICE_TYPE 2; 60 opens
            // SiteInfoUploadActivity, 74 opens TireLossPicActivity, and 71 and 72 open
            // CarefreeDetailActivity. Other subjects do nothing on click.
            stepLayout3.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办物损定损与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE,3);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                switch (subjectId){
                    case 48:
                    case 49:
                        Intent shopIntent=new Intent(context, ServiceShopActivity.class);
                        shopIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(shopIntent);
                        break;
                    case 53:
                        Intent intent=new Intent(context, ServiceShopActivity.class);
                        intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        intent.putExtra(AppConstant.SERVICE_TYPE,2);
                        context.startActivity(intent);
                        break;
                    case 60:
                        Intent longIntent=new Intent(context, SiteInfoUploadActivity.class);
                        longIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(longIntent);
                        break;
                    case 74:
                        Intent tkzhIntent=new Intent(context, TireLossPicActivity.class);
                        tkzhIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(tkzhIntent);
                        break;
                    case 71:
                    case 72:
                        Intent carefreeintent=new Intent(context, CarefreeDetailActivity.class);
                        carefreeintent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(carefreeintent);
                        break;
                    default:
                        break;
                }
            });
        }
        if(stepLayout4!=null){
            // Row 4 routing: goods id 31 gives type 4. Subject 60 opens ServiceShopActivity here
            // because its loss_identification label sits in row 4, while for 48, 49 and 53 that
            // label sits in row 3; 74 opens CarefreeDetailActivity and 48 and 49 open
            // MultiPicPdfActivity. Other subjects ignore the click.
            stepLayout4.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办车损司法鉴定与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE,4);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                switch (subjectId){
                    case 60:
                        Intent shopIntent=new Intent(context, ServiceShopActivity.class);
                        shopIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(shopIntent);
                        break;
                    case 74:
                        Intent carefreeIntent=new Intent(context, CarefreeDetailActivity.class);
                        carefreeIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        context.startActivity(carefreeIntent);
                        break;
                    case 48:
                    case 49:
                        Intent multiPicPdfActivity=new Intent(context,MultiPicPdfActivity.class);
                        multiPicPdfActivity.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                        // VIP member types 38 and 39 pass SERVICE_TYPE 1; any other type passes 2.
                        if(vipType==38||vipType==39){
                            multiPicPdfActivity.putExtra(AppConstant.SERVICE_TYPE, 1);
                        }else {
                            multiPicPdfActivity.putExtra(AppConstant.SERVICE_TYPE, 2);
                        }
                        context.startActivity(multiPicPdfActivity);
                        break;
                    default:
                        break;
                }

            });
        }
        if(stepLayout5!=null){
            // Rows 5, 6 and 7 act only for goods id 31, opening ServiceSgCheckActivity with types
            // 5, 6 and 7; for other orders the click does nothing. showStatus makes these rows
            // visible only for the accident subject group (43 to 45, 50 to 52, 78 and 79).
            stepLayout5.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办物损司法鉴定与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE,5);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
            });
        }
        if(stepLayout6!=null){
            stepLayout6.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办人伤司法鉴定与索赔");
                    intent.putExtra(AppConstant.SERVICE_TYPE,6);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
            });
        }
        if(stepLayout7!=null){
            stepLayout7.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办交通事故调解");
                    intent.putExtra(AppConstant.SERVICE_TYPE,7);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
            });
        }
        if(stepLayout8!=null){
            // Row 8 checks in a fixed order and the first match wins. The transfer path opens
            // SiteInfoTransferCheckActivity, goods id 31 opens ServiceSgCheckActivity type 8,
            // subject 530 opens ServiceXsUploadActivity, and anything else opens
            // OrderConfirmActivity. Moving the goods-id test above the transfer test would change
            // where transfer orders with goods id 31 land.
            stepLayout8.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
                if(null==data){
                    return;
                }
                if(ttxLevel==3&&transferFlag==1){
                    Intent bhIntent=new Intent(context, SiteInfoTransferCheckActivity.class);
                    bhIntent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(bhIntent);
                    return;
                }
                if(parentId==31){
                    Intent intent=new Intent(context,ServiceSgCheckActivity.class);
                    intent.putExtra(AppConstant.SERVICE_TITLE,"代办交通事故诉讼");
                    intent.putExtra(AppConstant.SERVICE_TYPE,8);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                if(subjectId==530){
                    Intent intent=new Intent(context, ServiceXsUploadActivity.class);
                    intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                    context.startActivity(intent);
                    return;
                }
                Intent intent=new Intent(context, OrderConfirmActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
                context.startActivity(intent);
            });
        }
        // Secondary action, labelled from_beginning by showStatus. A legworker status of "7"
        // resubmits the order on either path; otherwise the transfer path calls finishThree and
        // the normal path calls completeOrder with an empty remark.
        if(secondaryActionView !=null){
            secondaryActionView.setOnClickListener(v -> {
                if (!Util.isClickAllowed()) {
                    return;
                }
               if (data == null) {
                    return;
                }
               if (ttxLevel == 3 && transferFlag == 1) {
                    if(!TextUtils.isEmpty(legStatus)&&legStatus.equals("7")){
                        resubmitOrder();
                    }else {
                        finishThree();
                    }
                } else {
                    if (!TextUtils.isEmpty(legStatus) && legStatus.equals("7")) {
                        resubmitOrder();
                    } else {
                        completeOrder("");
                    }
                }
            });
        }


        // Opens the intervention screen; showStatus makes this row visible only when serviceFlag
        // is 1, the subject is 53 and the stored level is not 3.
        interveneLayout.setOnClickListener(v -> {
            if (data == null) return;
            if (!Util.isClickAllowed())return;
            Intent intent=new Intent(context, TTInterveneActivity.class);
            intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
            context.startActivity(intent);
        });

        // Provider taps go through the confirmation dialog rather than navigating directly.
        providerLayout.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            showNavigationDialog();
        });
    }

    /**
     * Chooses what the status area, step rows, bottom buttons and intervention row show. Accident
     * status picks the branch first: 1 shows both action buttons, 2 or 3 depends on the legworker
     * status, 4 hides everything and returns, and other values leave visibilities as they are.
     * Branches that do not return continue to the step layout chosen by the transfer path and
     * service subject, which may open a pop-up. getServiceGoods(), getVip() and getOccurAddress()
     * are assumed non-null.
     */
    @SuppressLint("SetTextI18n")
    public final void showStatus(OrderDetailInfo data) {
        if(data==null){
            return;
        }
        if(data.getService()==null){
            return;
        }
        int subjectId=data.getServiceGoods().getServiceSubjectId();
        int transferFlag=data.getService().getTransferFlag();
        int serviceFlag=data.getService().getServiceFlag();
        int popFlag=data.getService().getPopFlag();
        int vipType=data.getVip().getVipMemberType();
        String providerName=data.getService().getProviderName();
        // The warranty button is only ever made visible here, for subject 53; other subjects keep
        // the visibility from the layout or an earlier bind.
        if(subjectId==53){
            warrantyButton.setVisibility(View.VISIBLE);
        }

        // Profit is shown with a "¥ " prefix, so "120" becomes "¥ 120"; an empty profit leaves the
        // view unchanged.
        if(!TextUtils.isEmpty(data.getService().getLegworkerProfit())){
            profitView.setText("¥ "+data.getService().getLegworkerProfit());
        }

        if(!TextUtils.isEmpty(data.getServiceGoods().getServiceGoodsTitleDetail())){
            titleView.setText(data.getServiceGoods().getServiceGoodsTitleDetail());
        }
        if(!TextUtils.isEmpty(data.getServiceTime())){
            serviceTimeView.setText(data.getServiceTime());
        }


        if(!TextUtils.isEmpty(data.getService().getOccurAddress().getAddress())){
            addressView.setText(data.getService().getOccurAddress().getAddress());
        }
        if(!TextUtils.isEmpty(data.getService().getCreateTime())){
            createTimeView.setText(data.getService().getCreateTime());
        }
        if(!TextUtils.isEmpty(data.getService().getServiceId())){
            serviceIdView.setText(data.getService().getServiceId());
        }
        // status is the accident status; legStatus is a numeric string or empty, and the 2 and 3
        // branch parses it with Integer.parseInt.
        int status=data.getService().getAccidentStatus();
        String legStatus=data.getService().getLegworkerStatus();

        switch (status){
            // Status 1 hides the status and button areas and shows both actions, then continues to
            // the step layout below.
            case 1:
                cancelButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                primaryActionView.setVisibility(View.VISIBLE);
                secondaryActionView.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                // An empty legworker status shows the comment result instead of steps, with every
                // step row and the secondary action hidden, and stops.
                if(TextUtils.isEmpty(legStatus)){
                    cancelButton.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.VISIBLE);
                    showComments(data);
                    stepLayout1.setVisibility(View.GONE);
                    stepLayout2.setVisibility(View.GONE);
                    stepLayout3.setVisibility(View.GONE);
                    stepLayout4.setVisibility(View.GONE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    stepLayout8.setVisibility(View.GONE);
                    secondaryActionView.setVisibility(View.GONE);
                    return;
                }
                // A non-numeric legworker status throws NumberFormatException here, so the value
                // must be digits such as "6".
                int legInt = Integer.parseInt(legStatus);
                switch (legInt){
                    // Legworker status 6 shows row 8 and turns the primary action into a fixed
                    // label with the disabled background; the method returns before the step
                    // layout.
                    case 6:
                        cancelButton.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        statusLayout.setVisibility(View.VISIBLE);
                        stepLayout1.setVisibility(View.GONE);
                        stepLayout2.setVisibility(View.GONE);
                        stepLayout3.setVisibility(View.GONE);
                        stepLayout4.setVisibility(View.GONE);
                        stepLayout5.setVisibility(View.GONE);
                        stepLayout6.setVisibility(View.GONE);
                        stepLayout7.setVisibility(View.GONE);
                        stepLayout8.setVisibility(View.VISIBLE);
                        secondaryActionView.setVisibility(View.GONE);
                        primaryActionView.setText("订单审核中");
                        primaryActionView.setBackgroundResource(R.drawable.shape_disabled_button);
                        // Removes any listener the view carried, so the label cannot be tapped.
                        primaryActionView.setOnClickListener(null);
                        return;
                    // Legworker status 7 hides the top areas, shows the check remark after the
                    // fixed 审核未通过： text when there is one, and then breaks out to the step layout;
                    // with legStatus "7" the secondary action resubmits instead of completing.
                    case 7:
                        cancelButton.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        statusLayout.setVisibility(View.GONE);
                        // With no check record the remark view keeps its previous visibility; with
                        // a record and an empty remark it is hidden.
                        if(data.getLegServiceCheckRecord()!=null){
                            String checkRemark=data.getLegServiceCheckRecord().getCheckRemark();
                            if(!TextUtils.isEmpty(checkRemark)){
                                checkRemarkView.setVisibility(View.VISIBLE);
                                checkRemarkView.setText("审核未通过："+checkRemark);
                            }else {
                                checkRemarkView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Any other legworker number, such as 5 or 8, shows the comments and row 8,
                    // turns the primary action into a fixed label with the disabled background,
                    // and returns.
                    default:
                        cancelButton.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        statusLayout.setVisibility(View.VISIBLE);
                        showComments(data);
                        stepLayout1.setVisibility(View.GONE);
                        stepLayout2.setVisibility(View.GONE);
                        stepLayout3.setVisibility(View.GONE);
                        stepLayout4.setVisibility(View.GONE);
                        stepLayout5.setVisibility(View.GONE);
                        stepLayout6.setVisibility(View.GONE);
                        stepLayout7.setVisibility(View.GONE);
                        stepLayout8.setVisibility(View.VISIBLE);
                        secondaryActionView.setVisibility(View.GONE);
                        primaryActionView.setText("订单已完成");
                        primaryActionView.setBackgroundResource(R.drawable.shape_disabled_button);
                        primaryActionView.setOnClickListener(null);
                        return;
                }
                break;
            // Status 4 hides every area, every step row and the secondary action and returns; the
            // primary action is left as it was.
            case 4:
                cancelButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                stepLayout1.setVisibility(View.GONE);
                stepLayout2.setVisibility(View.GONE);
                stepLayout3.setVisibility(View.GONE);
                stepLayout4.setVisibility(View.GONE);
                stepLayout5.setVisibility(View.GONE);
                stepLayout6.setVisibility(View.GONE);
                stepLayout7.setVisibility(View.GONE);
                stepLayout8.setVisibility(View.GONE);
                secondaryActionView.setVisibility(View.GONE);
                return;
            // Other accident statuses, such as 0, skip the visibility setup and go straight to the
            // step layout, so the cancel button and areas keep their earlier state.
            default:
                break;
        }
        // Read again at display time; bindClickListeners reads it separately, so the two agree
        // only if the stored level does not change between the two calls inside bind.
        int ttxLevel = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
        // On the transfer path only row 1 and the two actions are relabelled, replacing the
        // subject layout entirely; rows 2 to 7 and the intervention row are hidden.
        if (ttxLevel == 3 && transferFlag == 1) {
            stepLayout1.setVisibility(View.VISIBLE);
            stepLayout2.setVisibility(View.GONE);
            stepLayout3.setVisibility(View.GONE);
            stepLayout4.setVisibility(View.GONE);
            stepLayout5.setVisibility(View.GONE);
            stepLayout6.setVisibility(View.GONE);
            stepLayout7.setVisibility(View.GONE);
            interveneLayout.setVisibility(View.GONE);
            // The string resources take the step prefix as a format argument, and the primary
            // action continues the numbering, so one visible row gives "1." and then "2." on the
            // primary action. The secondary action gets an empty prefix.
            step1Text.setText(context.getResources().getString(R.string.confirm_order_actively, "1."));
            primaryActionView.setText(context.getResources().getString(R.string.transfer_complete_order, "2."));
            secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
        } else {
            // Outside the transfer path the intervention row needs all three conditions; ttxLevel
            // 3 alone already hides it.
            if(serviceFlag==1&&subjectId==53
                    &&ttxLevel!=3){
                interveneLayout.setVisibility(View.VISIBLE);
            }else {
                interveneLayout.setVisibility(View.GONE);
            }

            // Visible rows are numbered consecutively and the primary action takes the next
            // number. For 48 and 49, four rows are labelled 1. to 4. and the primary action 5.
            switch (subjectId) {
                case 48:
                case 49:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.VISIBLE);
                    stepLayout3.setVisibility(View.VISIBLE);
                    stepLayout4.setVisibility(View.VISIBLE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    step1Text.setText(context.getResources().getString(R.string.check_report_claim, "1."));
                    step2Text.setText(context.getResources().getString(R.string.safety_checking, "2."));
                    step3Text.setText(context.getResources().getString(R.string.loss_identification, "3."));
                    step4Text.setText(context.getResources().getString(R.string.confirm_report, "4."));
                    primaryActionView.setText(context.getResources().getString(R.string.complete_order, "5."));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    break;
                // Subject 53 shows three rows and a primary action numbered 4.; row 3 reuses
                // loss_identification as 48 and 49 do.
                case 53:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.VISIBLE);
                    stepLayout3.setVisibility(View.VISIBLE);
                    stepLayout4.setVisibility(View.GONE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    step1Text.setText(context.getResources().getString(R.string.productive_check_report, "1."));
                    step2Text.setText(context.getResources().getString(R.string.help_protect_processing, "2."));
                    step3Text.setText(context.getResources().getString(R.string.loss_identification, "3."));
                    primaryActionView.setText(context.getResources().getString(R.string.complete_order, "4."));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    break;
                // Single-row subjects: row 1 uses productive_check_report and the primary action
                // is numbered 2.
                case 46:
                case 47:
                case 54:
                case 55:
                case 200:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.GONE);
                    stepLayout3.setVisibility(View.GONE);
                    stepLayout4.setVisibility(View.GONE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    step1Text.setText(context.getResources().getString(R.string.productive_check_report, "1."));
                    primaryActionView.setText(context.getResources().getString(R.string.complete_order, "2."));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    break;
                // Subjects 80 and 81 gain a second row, confirm_received, only when the service
                // names a provider, which shifts the primary action from 2. to 3.
                case 80:
                case 81:
                    if(TextUtils.isEmpty(providerName)){
                        stepLayout1.setVisibility(View.VISIBLE);
                        stepLayout2.setVisibility(View.GONE);
                        stepLayout3.setVisibility(View.GONE);
                        stepLayout4.setVisibility(View.GONE);
                        stepLayout5.setVisibility(View.GONE);
                        stepLayout6.setVisibility(View.GONE);
                        stepLayout7.setVisibility(View.GONE);
                        step1Text.setText(context.getResources().getString(R.string.check_report_claim, "1."));
                        primaryActionView.setText(context.getResources().getString(R.string.complete_order, "2."));
                        secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    }else {
                        stepLayout1.setVisibility(View.VISIBLE);
                        stepLayout2.setVisibility(View.VISIBLE);
                        stepLayout3.setVisibility(View.GONE);
                        stepLayout4.setVisibility(View.GONE);
                        stepLayout5.setVisibility(View.GONE);
                        stepLayout6.setVisibility(View.GONE);
                        stepLayout7.setVisibility(View.GONE);
                        step1Text.setText(context.getResources().getString(R.string.check_report_claim, "1."));
                        step2Text.setText(context.getResources().getString(R.string.confirm_received, "2."));
                        primaryActionView.setText(context.getResources().getString(R.string.complete_order, "3."));
                        secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    }


                    break;
                // Subject 60 shows four rows. The pop-up opens on each showStatus run that reaches
                // here while popFlag is 1, so a rebind with the flag still set shows it again.
                case 60:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.VISIBLE);
                    stepLayout3.setVisibility(View.VISIBLE);
                    stepLayout4.setVisibility(View.VISIBLE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    step1Text.setText(context.getResources().getString(R.string.check_report_claim, "1."));
                    step2Text.setText(context.getResources().getString(R.string.safety_checking, "2."));
                    step3Text.setText(context.getResources().getString(R.string.help_protect_processing, "3."));
                    step4Text.setText(context.getResources().getString(R.string.loss_identification, "4."));
                    primaryActionView.setText(context.getResources().getString(R.string.complete_order, "5."));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    if(popFlag==1){
                        showAccidentConfirmDialog();
                    }
                    break;
                case 74:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.VISIBLE);
                    stepLayout3.setVisibility(View.VISIBLE);
                    stepLayout4.setVisibility(View.VISIBLE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    step1Text.setText(context.getResources().getString(R.string.check_report_claim, "1."));
                    step2Text.setText(context.getResources().getString(R.string.safety_checking, "2."));
                    step3Text.setText(context.getResources().getString(R.string.appraisal, "3."));
                    step4Text.setText(context.getResources().getString(R.string.confirm_received, "4."));
                    primaryActionView.setText(context.getResources().getString(R.string.complete_order,
                            "5."));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    break;
                // Subject 530 shows no step rows; the primary action uses watermark_complete with
                // no number, and popFlag 1 opens the order confirmation pop-up.
                case 530:
                    stepLayout1.setVisibility(View.GONE);
                    stepLayout2.setVisibility(View.GONE);
                    stepLayout3.setVisibility(View.GONE);
                    stepLayout4.setVisibility(View.GONE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    primaryActionView.setText(context.getResources().getString(R.string.watermark_complete,
                            ""));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    if(popFlag==1){
                        showOrderConfirmDialog();
                    }
                    break;
                // Subjects 71 and 72 show three rows ending with confirm_received, and the primary
                // action is numbered 4.
                case 71:
                case 72:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.VISIBLE);
                    stepLayout3.setVisibility(View.VISIBLE);
                    stepLayout4.setVisibility(View.GONE);
                    stepLayout5.setVisibility(View.GONE);
                    stepLayout6.setVisibility(View.GONE);
                    stepLayout7.setVisibility(View.GONE);
                    step1Text.setText(context.getResources().getString(R.string.check_report_claim, "1."));
                    step2Text.setText(context.getResources().getString(R.string.safety_checking, "2."));
                    step3Text.setText(context.getResources().getString(R.string.confirm_received, "3."));
                    primaryActionView.setText(context.getResources().getString(R.string.complete_order, "4."));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    break;
                // Accident subjects show all seven rows with unnumbered labels (empty prefix), and
                // the primary action uses accident_confirm_report; showFinishDetail clears every
                // badge text for this group.
                case 43:
                case 44:
                case 45:
                case 50:
                case 51:
                case 52:
                case 78:
                case 79:
                    stepLayout1.setVisibility(View.VISIBLE);
                    stepLayout2.setVisibility(View.VISIBLE);
                    stepLayout3.setVisibility(View.VISIBLE);
                    stepLayout4.setVisibility(View.VISIBLE);
                    stepLayout5.setVisibility(View.VISIBLE);
                    stepLayout6.setVisibility(View.VISIBLE);
                    stepLayout7.setVisibility(View.VISIBLE);
                    step1Text.setText(context.getResources().getString(R.string.report_car_information, ""));
                    step2Text.setText(context.getResources().getString(R.string.accident_safety_checking, ""));
                    step3Text.setText(context.getResources().getString(R.string.deform_identification, ""));
                    step4Text.setText(context.getResources().getString(R.string.accident_loss_identification, ""));
                    step5Text.setText(context.getResources().getString(R.string.provide_care_services, ""));
                    step6Text.setText(context.getResources().getString(R.string.hospital_services, ""));
                    step7Text.setText(context.getResources().getString(R.string.casualty_identification, ""));
                    primaryActionView.setText(context.getResources().getString(R.string.accident_confirm_report,
                            ""));
                    secondaryActionView.setText(context.getResources().getString(R.string.from_beginning, ""));
                    break;
                // Unknown subjects keep whatever rows and texts the layout or a previous bind
                // left.
                default:
                    break;
            }
        }
    }

    /**
     * Re-requests the finish detail for the bound order without rebinding views or listeners;
     * before bind it does nothing.
     */
    public void refresh(){
        loadFinishDetail();
    }

    /**
     * Fetches completion flags for the bound service id and paints them through
     * refreshFinishDetail. The response arrives later on the observer and is interpreted against
     * the orderDetail present when it arrives, not necessarily the one that made the request.
     */
    public final void loadFinishDetail(){
        if(orderDetail==null){
            return;
        }
        String serviceId=orderDetail.getService().getServiceId();
        RequestUtil.getServiceFinishDetail(serviceId, new MyObserver<ServiceFinishDetailBean>(context) {
            @Override
            public void onSuccess(ServiceFinishDetailBean data) {
                OrderDetailController.refreshFinishDetail(OrderDetailController.this, data);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only hidDialog is called; the badges keep their previous state.
                hidDialog();
            }
        });
    }

    /**
     * Takes the same values bindClickListeners passes to OrderDetailClickListener, plus a root
     * view. After the throttle and null checks, the first matching rule wins. Accident status 2 or
     * 3 with a legworker status other than 7 opens the confirmation web page, the transfer path
     * opens another web page, and goods id 31 opens ServiceSgCheckActivity type 1. Otherwise the
     * subject chooses between ConfirmReportCarRequiresActivity and ConfirmReportCarActivity.
     */
    public void openServiceAction(
            OrderDetailInfo data,
            int status,
            String legStatus,
            int ttxLevel,
            int transferFlag,
            int parentId,
            int subjectId,
            View rootView){
        if (!Util.isClickAllowed()) {
            return;
        }
        if(null==data){
            return;
        }
        // For status 2 or 3 a legworker status of 7 skips the web page and continues to the
        // routing below; an empty status or any other number opens the page.
        if(status==2||status==3){
            if(TextUtils.isEmpty(legStatus)){
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("top_title", "");
                // The user id is sent as a string, so id 42 becomes "42".
                intent.putExtra("uid", "" + data.getUser().getId());
                intent.putExtra("service_id",data.getService().getServiceId());
                intent.putExtra("urls", "https://h5.example/app/show_serviceConfirmation");
                context.startActivity(intent);
                return;
            }
            // Integer.parseInt throws NumberFormatException on a non-numeric legworker status.
            if(Integer.parseInt(legStatus)!=7){
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("top_title", "");
                intent.putExtra("uid", "" + data.getUser().getId());
                intent.putExtra("service_id",data.getService().getServiceId());
                intent.putExtra("urls", "https://h5.example/app/show_serviceConfirmation");
                context.startActivity(intent);
                return;
            }
        }

        // The transfer path is tested before the goods id, so it wins even for goods id 31.
        if(ttxLevel==3&&transferFlag==1){
            Intent intent=new Intent(context, WebViewActivity.class);
            intent.putExtra("top_title", "");
            intent.putExtra("uid", "" + data.getUser().getId());
            intent.putExtra("service_id",data.getService().getServiceId());
            intent.putExtra("urls", "https://h5.example/app/fault-invert");
            context.startActivity(intent);
            return;
        }
        // Goods id 31 uses type 1 here; rows 2 to 8 use their own row numbers as the type on the
        // same activity.
        if(parentId==31){
            Intent intent=new Intent(context, ServiceSgCheckActivity.class);
            intent.putExtra(AppConstant.SERVICE_TITLE,"现场代办定损理赔");
            intent.putExtra(AppConstant.SERVICE_TYPE,1);
            intent.putExtra(AppConstant.SERVICE_ID, data.getService().getServiceId());
            context.startActivity(intent);
            return;
        }
        // SERVICE_TYPE by subject: 80, 81, 200, 46 and 54 pass 3, 47 passes 2 and 55 passes 1, all
        // to ConfirmReportCarRequiresActivity with PARENT_ID. Other subjects open
        // ConfirmReportCarActivity, which also receives SUBJECT_ID.
        switch (subjectId){
            case 80:
            case 81:
            case 200:
            case 46:
                Intent intent=new Intent(context, ConfirmReportCarRequiresActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID,data.getService().getServiceId());
                intent.putExtra(AppConstant.PARENT_ID,parentId);
                intent.putExtra(AppConstant.SERVICE_TYPE,3);
                context.startActivity(intent);
                break;
            case 47:
                Intent intent1=new Intent(context, ConfirmReportCarRequiresActivity.class);
                intent1.putExtra(AppConstant.SERVICE_ID,data.getService().getServiceId());
                intent1.putExtra(AppConstant.PARENT_ID,parentId);
                intent1.putExtra(AppConstant.SERVICE_TYPE,2);
                context.startActivity(intent1);
                break;
            case 54:
                Intent intent2=new Intent(context, ConfirmReportCarRequiresActivity.class);
                intent2.putExtra(AppConstant.SERVICE_ID,data.getService().getServiceId());
                intent2.putExtra(AppConstant.PARENT_ID,parentId);
                intent2.putExtra(AppConstant.SERVICE_TYPE,3);
                context.startActivity(intent2);
                break;
            case 55:
                Intent intent3=new Intent(context, ConfirmReportCarRequiresActivity.class);
                intent3.putExtra(AppConstant.SERVICE_ID,data.getService().getServiceId());
                intent3.putExtra(AppConstant.PARENT_ID,parentId);
                intent3.putExtra(AppConstant.SERVICE_TYPE,1);
                context.startActivity(intent3);
                break;
            default:
                Intent defaultIntent=new Intent(context, ConfirmReportCarActivity.class);
                defaultIntent.putExtra(AppConstant.SERVICE_ID,data.getService().getServiceId());
                defaultIntent.putExtra(AppConstant.PARENT_ID,parentId);
                defaultIntent.putExtra(AppConstant.SUBJECT_ID,subjectId);
                context.startActivity(defaultIntent);
                break;
        }
    }

    /**
     * Sends the cancel request. On success it shows a toast and passes an
     * ORDER_ACTIVITY_CANCEL_ORDER MessageEvent to EventBus.getDefault().post. The screen stays open.
     */
    public final void cancelOrder(){
        if(orderDetail==null){
            return;
        }
        String serviceId=orderDetail.getService().getServiceId();
        // The request runs asynchronously; on failure only hidDialog runs and the screen keeps
        // showing the order unchanged.
        RequestUtil.cancelOrder(serviceId, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean data) {
                ShowTipUtill.showToast(OrderDetailController.getContext(OrderDetailController.this), OrderDetailController.getContext(OrderDetailController.this).getResources().getString(R.string.order_cancel_success), ShowTipUtill.duration);
                EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVITY_CANCEL_ORDER));
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Rebuilds the tag area as a flowing row of labels on shape_gray_ee, one per string in list
     * order. An empty list still adds an empty FluidLayout.
     */
    public final void showTags(int score, List<String> tagList) {
        // Clearing first means repeated calls replace the previous tags instead of appending to
        // them.
        tagsLayout.removeAllViews();
        FluidLayout flowLayout = new FluidLayout(context);
        for (int i = 0; i < tagList.size(); i++) {
            TextView mTextView = new TextView(context);
            mTextView.setText(tagList.get(i));
            // Labels are limited to a width of 6 ems; padding is 7dp horizontally and 2dp
            // vertically, converted to pixels with SystemUtil.dp2px.
            mTextView.setMaxEms(6);
            mTextView.setTextSize(SystemUtil.dp2px(context, 5));
            mTextView.setBackgroundResource(R.drawable.shape_gray_ee);
            mTextView.setTextColor(context.getResources().getColor(R.color.gray_tag));
            mTextView.setPadding(SystemUtil.dp2px(context, 7), SystemUtil.dp2px(context, 2), SystemUtil.dp2px(context, 7), SystemUtil.dp2px(context, 2));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Only a 7dp right margin separates labels; wrapping onto new lines is left to
            // FluidLayout.
            params.setMargins(0, 0, SystemUtil.dp2px(context, 7), 0);
            flowLayout.addView(mTextView, params);
        }
        tagsLayout.addView(flowLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Paints completion badges from the finish-detail response. Subject, transfer flag, accident
     * status and legworker status come from the current orderDetail, not from the response, so the
     * response is read against whatever order is bound when it arrives.
     */
    public final void showFinishDetail(ServiceFinishDetailBean data){
        if(data==null){
            return;
        }
        if(orderDetail==null){
            return;
        }
        if(orderDetail.getService()==null){
            return;
        }
        int subjectId=orderDetail.getServiceGoods().getServiceSubjectId();
        int popFlag=orderDetail.getService().getPopFlag();
        int transferFlag=orderDetail.getService().getTransferFlag();
        int accidentStatus=orderDetail.getService().getAccidentStatus();
        String legStatus=orderDetail.getService().getLegworkerStatus();
        int ttxLevel = (int) SpManager.getInstance(context).get(AppConstant.TTX_LEVEL, 0);
        // The transfer path paints no badges; the views keep their previous content.
        if (ttxLevel == 3 && transferFlag == 1) {
            return;
        }
        // For accident status above 1, an empty legworker status leaves the badges untouched and
        // any value other than 7 clears only the last badge before returning. Badges are painted
        // only when the accident status is at most 1 or the legworker status is 7.
        if(accidentStatus>1){
            if(TextUtils.isEmpty(legStatus)){
                return;
            }
            if(Integer.parseInt(legStatus)!=7){
                affirmMessStatusView.setText("");
                affirmMessStatusView.setBackground(null);
                return;
            }
        }
        // A flag equal to 1 gives the 已完成 text with gray_ff colour and shape_active_button; any
        // other value gives 未完成 with red2 and shape_not_active_button. The accessProvider flag
        // instead falls back to 如有需要 with shape_as_needed_button. Which flag feeds which view
        // depends on the subject.
        switch (subjectId){
            // Subject 53 feeds report information, help protect, provider access and final
            // confirmation into the report, affirm, access and last badges; annualStatusView is
            // left alone.
            case 53:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getHelpProtect()==1){
                    affirmStatusView.setText("已完成");
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmStatusView.setText("未完成");
                    affirmStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAccessProvider()==1){
                    accessStatusView.setText("已完成");
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    accessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    accessStatusView.setText("如有需要");
                    accessStatusView.setBackgroundResource(R.drawable.shape_as_needed_button);
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Subject 60 feeds report, affirm, small losses, provider access (the as-needed one)
            // and final confirmation into the first four badges and the last.
            case 60:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirm()==1){
                    affirmStatusView.setText("已完成");
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmStatusView.setText("未完成");
                    affirmStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getSmallLosses()==1){
                    accessStatusView.setText("已完成");
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    accessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    accessStatusView.setText("未完成");
                    accessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAccessProvider()==1){
                    annualStatusView.setText("已完成");
                    annualStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    annualStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    annualStatusView.setText("如有需要");
                    annualStatusView.setBackgroundResource(R.drawable.shape_as_needed_button);
                    annualStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Subject 74 feeds report, affirm, tire loss, service code cancel and final
            // confirmation into the first four badges and the last.
            case 74:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirm()==1){
                    affirmStatusView.setText("已完成");
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmStatusView.setText("未完成");
                    affirmStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getTireLoss()==1){
                    accessStatusView.setText("已完成");
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    accessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    accessStatusView.setText("未完成");
                    accessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getServiceCodeCancel()==1){
                    annualStatusView.setText("已完成");
                    annualStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    annualStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    annualStatusView.setText("未完成");
                    annualStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    annualStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Subjects 48 and 49 feed report, affirm, provider access (as-needed), annual
            // inspection and final confirmation.
            case 48:
            case 49:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirm()==1){
                    affirmStatusView.setText("已完成");
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmStatusView.setText("未完成");
                    affirmStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAccessProvider()==1){
                    accessStatusView.setText("已完成");
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    accessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    accessStatusView.setText("如有需要");
                    accessStatusView.setBackgroundResource(R.drawable.shape_as_needed_button);
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAnnualInspection()==1){
                    annualStatusView.setText("已完成");
                    annualStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    annualStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    annualStatusView.setText("未完成");
                    annualStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    annualStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Subjects 71 and 72 feed report, affirm, service code cancel and final confirmation;
            // annualStatusView is not touched.
            case 71:
            case 72:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirm()==1){
                    affirmStatusView.setText("已完成");
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmStatusView.setText("未完成");
                    affirmStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getServiceCodeCancel()==1){
                    accessStatusView.setText("已完成");
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    accessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    accessStatusView.setText("未完成");
                    accessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    accessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Subjects 80 and 81 use three badges, with service code cancel on affirmStatusView.
            case 80:
            case 81:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getServiceCodeCancel()==1){
                    affirmStatusView.setText("已完成");
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmStatusView.setText("未完成");
                    affirmStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Subject 530 shows no step rows, so the small-losses flag appears on the last badge
            // only.
            case 530:
                if(data.getSmallLosses()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Single-row subjects put report information on the first badge and final confirmation
            // on the last.
            case 46:
            case 47:
            case 54:
            case 55:
            case 200:
                if(data.getReportCarInformation()==1){
                    reportStatusView.setText("已完成");
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    reportStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    reportStatusView.setText("未完成");
                    reportStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    reportStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                if(data.getAffirmMessFinish()==1){
                    affirmMessStatusView.setText("已完成");
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.gray_ff));
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_active_button);
                }else {
                    affirmMessStatusView.setText("未完成");
                    affirmMessStatusView.setBackgroundResource(R.drawable.shape_not_active_button);
                    affirmMessStatusView.setTextColor(context.getResources().getColor(R.color.red2));
                }
                break;
            // Accident subjects get all eight badge texts cleared; backgrounds and colours from an
            // earlier paint remain.
            case 43:
            case 44:
            case 45:
            case 50:
            case 51:
            case 52:
            case 78:
            case 79:
                reportStatusView.setText("");
                affirmStatusView.setText("");
                accessStatusView.setText("");
                annualStatusView.setText("");
                extraStatusView1.setText("");
                extraStatusView2.setText("");
                extraStatusView3.setText("");
                affirmMessStatusView.setText("");
                break;
            // Other subjects leave the badges as they were.
            default:
                break;
        }
    }

    /**
     * Completion for the transfer path. It sends the service id with the occurrence coordinates
     * and address as raw strings, without parsing them. On success it toasts, posts COMPLETE on
     * the default EventBus and finishes the host, which must be an OrderActivity or the cast
     * throws ClassCastException. Failure shows nothing and leaves the screen open.
     */
    public final void finishThree(){
        if(orderDetail==null){
            return;
        }
        String serviceId=orderDetail.getService().getServiceId();
        OrderDetailInfo.ServiceBean.OccurAddressBean tt = orderDetail.getService().getOccurAddress();
        String lat = tt.getLat();
        String lng = tt.getLng();
        String formattedAddress = tt.getAddress();

        RequestUtil.finishThree(serviceId, lat, lng, formattedAddress, new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean data) {
                ShowTipUtill.showToast(OrderDetailController.getContext(OrderDetailController.this), OrderDetailController.getContext(OrderDetailController.this).getResources().getString(R.string.finished_success), ShowTipUtill.duration);
                EventBus.getDefault().post(new MessageEvent(AppConstant.COMPLETE));
                ((OrderActivity) OrderDetailController.getContext(OrderDetailController.this)).finish();
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Completion for the normal path, called with an empty remark by the secondary action. It
     * sends the service id, occurrence coordinates, address and remark; failure leaves the screen
     * open with no message.
     */
    public final void completeOrder(String remark) {
        if(orderDetail==null){
            return;
        }
        String serviceId=orderDetail.getService().getServiceId();
        OrderDetailInfo.ServiceBean.OccurAddressBean tt = orderDetail.getService().getOccurAddress();
        String lat = tt.getLat();
        String lng = tt.getLng();
        String formattedAddress = tt.getAddress();
        // Coordinates and address go out as the raw strings from the occurrence address; empty
        // values are passed on unchecked.
        RequestUtil.completeOrder(serviceId, lat, lng, formattedAddress, remark,
                new MyObserver<CommentBean>(context) {
                    @Override
                    public void onSuccess(CommentBean data) {
                        ShowTipUtill.showToast(OrderDetailController.getContext(OrderDetailController.this), OrderDetailController.getContext(OrderDetailController.this).getResources().getString(R.string.finished_success), ShowTipUtill.duration);
                        // Success passes ORDER_ACTIVTIY_COMPLETE, not COMPLETE, to
                        // EventBus.getDefault().post, and then closes the OrderActivity.
                        EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVTIY_COMPLETE));
                        ((OrderActivity) OrderDetailController.getContext(OrderDetailController.this)).finish();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Resubmission, used when the legworker status is "7". It takes the same inputs as finishThree
     * but goes through RequestUtil.againSubmit; success toasts finished_success, posts
     * ORDER_ACTIVTIY_COMPLETE and finishes the OrderActivity host, the same outcome as
     * completeOrder.
     */
    public final void resubmitOrder() {
        if(orderDetail==null){
            return;
        }
        String serviceId=orderDetail.getService().getServiceId();
        OrderDetailInfo.ServiceBean.OccurAddressBean tt = orderDetail.getService().getOccurAddress();
        String lat = tt.getLat();
        String lng = tt.getLng();
        String formattedAddress = tt.getAddress();
        RequestUtil.againSubmit(serviceId, lat, lng, formattedAddress,
                new MyObserver<CommentBean>(context) {
                    @Override
                    public void onSuccess(CommentBean data) {
                        ShowTipUtill.showToast(OrderDetailController.getContext(OrderDetailController.this), OrderDetailController.getContext(OrderDetailController.this).getResources().getString(R.string.finished_success), ShowTipUtill.duration);
                        EventBus.getDefault().post(new MessageEvent(AppConstant.ORDER_ACTIVTIY_COMPLETE));
                        ((OrderActivity) OrderDetailController.getContext(OrderDetailController.this)).finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Reports the answer to a pop-up for the bound service: type 0 comes from accepting the order
     * confirmation, and 1 from rejecting either pop-up.
     */
    public final void submitPopUp(int type){
        if(orderDetail==null){
            return;
        }
        String serviceId=orderDetail.getService().getServiceId();
        // LinkedHashMap keeps insertion order, so serviceId stays ahead of popType.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        // The type is sent as text, so 1 becomes "1".
        params.put("popType", "" + type);

        RequestUtil.popUp(params,new MyObserver<CommentBean>(context) {
            @Override
            public void onSuccess(CommentBean data) {

                // Success passes a COMPLETE MessageEvent to EventBus.getDefault().post. Failure is
                // ignored, and the dialog is already dismissed by then.
                EventBus.getDefault().post(new MessageEvent(AppConstant.COMPLETE));
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
