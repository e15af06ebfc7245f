/*
 * Turns app actions into HTTP calls. Each public static method collects its inputs, either as
 * plain arguments or as a key-value map. It then passes them, often shaped into a JSON body by one
 * of the four builder helpers at the bottom, to the matching method of the service object from
 * RetrofitUtil.getApiService(), and subscribes the caller's observer. The helpers differ only in
 * which fields they append: toRequestBody adds channel, deviceId and ip,
 * toRequestBodyWithoutDeviceId adds channel and ip, and toRequestNoBody and toRequestObjectBody
 * add nothing. The class holds no state, and every JSON body string is built before the method
 * returns.
 */
package com.calbemex.cxlp.ttwq.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.calbemex.cxlp.ttwq.model.AboutTTBean;
import com.calbemex.cxlp.ttwq.model.AccidentAgencyDetailBean;
import com.calbemex.cxlp.ttwq.model.AddressBean;
import com.calbemex.cxlp.ttwq.model.AffirmMessFinishBean;
import com.calbemex.cxlp.ttwq.model.ApplyCashBean;
import com.calbemex.cxlp.ttwq.model.AuditStatusBean;
import com.calbemex.cxlp.ttwq.model.BalanceRecordListBean;
import com.calbemex.cxlp.ttwq.model.BankCardInfoBean;
import com.calbemex.cxlp.ttwq.model.BankListBean;
import com.calbemex.cxlp.ttwq.model.BankListSupportBean;
import com.calbemex.cxlp.ttwq.model.CarefreeDetailBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ExamInfoBean;
import com.calbemex.cxlp.ttwq.model.FiledPhotoInfo;
import com.calbemex.cxlp.ttwq.model.GuideBean;
import com.calbemex.cxlp.ttwq.model.HelpProtectShowBean;
import com.calbemex.cxlp.ttwq.model.HomeActionBean;
import com.calbemex.cxlp.ttwq.model.IdentifyBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.InitWithDrawBean;
import com.calbemex.cxlp.ttwq.model.InviteCodeBean;
import com.calbemex.cxlp.ttwq.model.InviteListBean;
import com.calbemex.cxlp.ttwq.model.JobLicenceBean;
import com.calbemex.cxlp.ttwq.model.LegworkInfo;
import com.calbemex.cxlp.ttwq.model.LegworkStatusInfo;
import com.calbemex.cxlp.ttwq.model.LoadCertificateBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.MessageInfo;
import com.calbemex.cxlp.ttwq.model.MyPolicyBean;
import com.calbemex.cxlp.ttwq.model.OrderDetailInfo;
import com.calbemex.cxlp.ttwq.model.OrderListInfo;
import com.calbemex.cxlp.ttwq.model.QiNiuTokenBean;
import com.calbemex.cxlp.ttwq.model.RecordDetailBean;
import com.calbemex.cxlp.ttwq.model.SceneMessDetailBean;
import com.calbemex.cxlp.ttwq.model.SceneMessShowBean;
import com.calbemex.cxlp.ttwq.model.ServiceAndInsuranceBean;
import com.calbemex.cxlp.ttwq.model.ServiceFinishDetailBean;
import com.calbemex.cxlp.ttwq.model.ServiceListBean;
import com.calbemex.cxlp.ttwq.model.ServicePreInfoBean;
import com.calbemex.cxlp.ttwq.model.SiteInfoCheckBean;
import com.calbemex.cxlp.ttwq.model.TTImagesBean;
import com.calbemex.cxlp.ttwq.model.TTInterveneBean;
import com.calbemex.cxlp.ttwq.model.TTSiteInfoBean;
import com.calbemex.cxlp.ttwq.model.TransferCheckBean;
import com.calbemex.cxlp.ttwq.model.UploadImagesBean;
import com.calbemex.cxlp.ttwq.model.UserLicenseInfo;
import com.calbemex.cxlp.ttwq.model.VersionBean;
import com.calbemex.cxlp.ttwq.util.SystemUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static wrappers around the API service. Each method builds the request, applies
 * RxSchedulers.io_main() through the compose(...) call, and subscribes the given observer. The method
 * returns at once, and the result or error reaches only that observer. Every call sends a new
 * request; nothing is cached or merged here.
 */
public class RequestUtil {

    //客服电话
    public static void getKeFuTel(MyObserver<CommentBean> observer) {
        // Nothing is built here; the call is only forwarded. The service method's declared reply
        // type must stay CommentBean, or this line stops compiling against the observer's type.
        RetrofitUtil.getApiService().getKeFuTel().compose(RxSchedulers.io_main()).subscribe(observer);
    }

    //获取系统参数
    public static void getVersion(MyObserver<VersionBean> observer) {
        // Both arguments are constants sent unchanged on every call. The method takes no
        // parameters, so sending other values means changing this line itself.
        RetrofitUtil.getApiService().getVersion("1", "替替侠").compose(RxSchedulers.io_main()).subscribe(observer);

    }

    //获取短信验证码
    public static void getVarCode(String mobile, MyObserver<LoginBean> observer) {
        // LinkedHashMap keeps insertion order, so the JSON keys appear as mobile, then channel,
        // then the fields the helper appends.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("channel", "A2");
        // Uses the builder variant without deviceId, so this request carries channel and ip but no
        // device identifier, unlike the login calls below, which go through toRequestBody.
        RequestBody requestBody = toRequestBodyWithoutDeviceId(params);
        RetrofitUtil.getApiService().getVarCode(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }


    //上传图片
    public static void getQNToken(MyObserver<LoginBean> observer) {
        // Same no-argument forwarding as getKeFuTel. The reply is delivered as a LoginBean, a
        // different bean from the QiNiuTokenBean that getQNVideoToken delivers.
        RetrofitUtil.getApiService().getQNToken().compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * 登录
     */
    public static void loginByVarCode(String mobile, String code, MyObserver<LoginBean> observer) {
        // appType is a constant. Mobile and code are sent exactly as given, with no trimming or
        // empty check, so any input validation has to happen before this call.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appType", "APP_ANDROID");
        params.put("mobile", mobile);
        params.put("code", code);
        // toRequestBody appends its fields after these three, giving a body shaped like
        // {"appType":"APP_ANDROID","mobile":...,"code":...,"channel":...,"deviceId":...,"ip":...}.
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().loginByVarCode(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * 一键登录
     */
    public static void loginOneKey(String accessToken, MyObserver<LoginBean> observer) {
        // Same shape as loginByVarCode, but the single accessToken takes the place of mobile and
        // code and is forwarded untouched.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appType", "APP_ANDROID");
        params.put("accessToken", accessToken);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().loginOneKey(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * 密码登录
     */
    public static void loginByPassword(Context context, String mobile, String password, MyObserver<LoginBean> observer) {
        // The Context argument is used only to read the version name; mobile and password go into
        // the body as given.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // The version field is filled from SystemUtil.getVersionName(context) on each call.
        params.put("version", SystemUtil.getVersionName(context));
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().loginByPassword(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * 上传头像
     */
    public static void postAvatar(String avatar, MyObserver<CommentBean> observer) {
        // Only the avatar string is sent. This method carries no image bytes, so whatever the
        // string refers to must already exist before the call.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("avatar", avatar);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postAvatar(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * 更新地址
     */
    public static void postLocation(String address, double latitude, double longitude, MyObserver<CommentBean> observer) {
        // Doubles become strings through concatenation, which uses Double.toString. For example,
        // 121.4737 becomes "121.4737", but a magnitude below 0.001 such as 0.0001 becomes
        // "1.0E-4", and NaN becomes "NaN".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("address", address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postLocation(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }


    /**
     * 注销接口
     */
    public static void logout(String aliasValue, MyObserver<CommentBean> observer) {
        // The alias value is forwarded as given. The request goes through toRequestBody, so it
        // also carries channel, deviceId and ip.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("aliasValue", aliasValue);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().logout(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 上传图片和文字内容
     */
    public static void postPicToServer(Context context, List<String> images, String content, MyObserver<LoginBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Gson turns the list into a JSON array string, which is then stored as a string value.
        // For ["a.jpg","b.jpg"] the body holds "images":"[\"a.jpg\",\"b.jpg\"]" rather than a
        // nested array. An empty list gives "[]", and a null list gives the four-character text
        // null.
        params.put("images", new Gson().toJson(images));
        params.put("content", content);
        params.put("version", SystemUtil.getVersionName(context));
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postPicServer(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Returns the same LegworkStatusInfo type as changeLegWorkState, so a caller can read the
     * state either by querying it or from the reply to a change.
     */
    public static void queryLegWorkStatus(MyObserver<LegworkStatusInfo> observer) {
        RetrofitUtil.getApiService().queryLegworkStatus().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Both values are sent as strings exactly as given. No allowed-value check happens here, so an
     * unexpected status reaches the server unchanged.
     */
    public static void changeLegWorkState(String status, String temperStatus, MyObserver<LegworkStatusInfo> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", status);
        params.put("temperStatus", temperStatus);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().changeLegWorkState(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Takes no order id. Compare getOrderDetailInfo, which asks for one case by id but returns the
     * same OrderDetailInfo type.
     */
    public static void getCurrentOrderInfo(MyObserver<OrderDetailInfo> observer) {
        RetrofitUtil.getApiService().getCurrentOrderInfo().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * The order id goes to the service method as its own argument, not inside the JSON; the body
     * holds only the location. A null addressBean throws NullPointerException on the caller's
     * thread before any request exists, so the observer never hears of it.
     */
    public static void acceptOrder(String orderId, AddressBean addressBean, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("longitude", addressBean.lng);
        params.put("latitude", addressBean.lat);
        params.put("address", addressBean.address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().acceptOrder(orderId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Builds the same location body as acceptOrder; only the service method differs. Any change to
     * the location keys should be made in acceptOrder, refuseOrder, beginGuide and arrivePlace
     * together.
     */
    public static void refuseOrder(String orderId, AddressBean addressBean, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("longitude", addressBean.lng);
        params.put("latitude", addressBean.lat);
        params.put("address", addressBean.address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().refuseOrder(orderId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Same location body as acceptOrder, with the order id passed separately to the service
     * method.
     */
    public static void beginGuide(String orderId, AddressBean addressBean, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("longitude", addressBean.lng);
        params.put("latitude", addressBean.lat);
        params.put("address", addressBean.address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().beginGuide(orderId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Same location body as acceptOrder; addressBean.lng and addressBean.lat are copied as they
     * already are, with no formatting applied here.
     */
    public static void arrivePlace(String orderId, AddressBean addressBean, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("longitude", addressBean.lng);
        params.put("latitude", addressBean.lat);
        params.put("address", addressBean.address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().arrivePlace(orderId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Sends only the order id. No location or body is built, unlike the other order-step methods
     * above.
     */
    public static void cancelOrder(String orderId, MyObserver<CommentBean> observer) {
        RetrofitUtil.getApiService().cancelOrder(orderId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Latitude is inserted before longitude here, the reverse of acceptOrder. This changes only
     * the key order in the JSON, not the values.
     */
    public static void completeOrder(String orderId, String lat, String lng, String address, String price, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("address", address);
        // TextUtils.isEmpty is true for both null and "", so in either case the providerPrice key
        // is left out entirely. A price of "0" is still sent.
        if (!TextUtils.isEmpty(price))
            params.put("providerPrice", price);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().completeOrder(orderId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * The status travels as a service-method argument with no JSON body, so channel, deviceId and
     * ip are not added here.
     */
    public static void updateOrOffline(String status, MyObserver<CommentBean> observer) {
        RetrofitUtil.getApiService().updateOrOffline(status).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }


    /**
     * No arguments; the call is forwarded straight to the service.
     */
    public static void getHomePop(MyObserver<HomeActionBean> observer) {
        RetrofitUtil.getApiService().getHomePop().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * The caller's map goes to the service as-is, without being turned into a JSON body here, and
     * this class adds no fields to it.
     */
    public static void popUp(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        RetrofitUtil.getApiService().popUp(param).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getBalanceRecordList(LinkedHashMap<String, String> param, MyObserver<BalanceRecordListBean> observer) {
        // toRequestNoBody sends only the caller's keys, so paging or filter keys must already be
        // in the map; no device fields are added.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().getBalanceRecordList(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getOrderList(String orderTypeCode, String pageNo, String pageSize, MyObserver<OrderListInfo> observer) {
        // Page number and size are passed as strings, while getMyPolicy takes its page as an int.
        RetrofitUtil.getApiService().getOrderList(orderTypeCode, pageNo, pageSize).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getMessageList(String pageNo, String pageSize, MyObserver<MessageInfo> observer) {
        RetrofitUtil.getApiService().getMessageList(pageNo, pageSize).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void uploadImages(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Only the caller's keys are serialized, each as a JSON string value; no channel, deviceId
        // or ip is added.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().uploadImages(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void onlyUpload(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Same string-map body as uploadImages, sent to a different service method.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().onlyUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void moreUpload(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Same string-map body as uploadImages, sent to a different service method.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().moreUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void secondUpload(LinkedHashMap<String, Object> param, MyObserver<CommentBean> observer) {
        // The Object-valued map is serialized by fastjson, so a List value becomes a real JSON
        // array, for example ["x","y"], instead of the quoted string produced by the Gson pattern
        // in postPicToServer.
        RequestBody requestBody = toRequestObjectBody(param);
        RetrofitUtil.getApiService().secondUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void lossesSecondUpload(LinkedHashMap<String, Object> param, MyObserver<CommentBean> observer) {
        // Same Object-map serialization as secondUpload; nested lists and maps keep their JSON
        // structure.
        RequestBody requestBody = toRequestObjectBody(param);
        RetrofitUtil.getApiService().lossesSecondUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void submitSceneMessPlus(LinkedHashMap<String, Object> param, MyObserver<CommentBean> observer) {
        // Object-map body through toRequestObjectBody; nothing is appended to the caller's
        // entries.
        RequestBody requestBody = toRequestObjectBody(param);
        RetrofitUtil.getApiService().submitSceneMessPlus(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void submitSceneMessUpload(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // String-only variant of the scene upload, serialized by Gson with every value as a JSON
        // string.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().submitSceneMessUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void SceneMessUpload(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Same string-map body as submitSceneMessUpload, sent to a different service method.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().SceneMessUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void submitSceneMessInfo(LinkedHashMap<String, Object> param, MyObserver<CommentBean> observer) {
        // Object-map body, so structured values are sent nested rather than as JSON-in-a-string.
        RequestBody requestBody = toRequestObjectBody(param);
        RetrofitUtil.getApiService().submitSceneMessInfo(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void drivingLicence(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().drivingLicence(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void JobLicence(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().JobLicence(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void identityCard(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // The service method called is certificate, not identityCard, so a search for one name
        // will not find the other.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().certificate(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void runLicence(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().runLicence(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void submitHelpProtect(LinkedHashMap<String, Object> param, MyObserver<CommentBean> observer) {
        // Object-map body through toRequestObjectBody; nothing is appended.
        RequestBody requestBody = toRequestObjectBody(param);
        RetrofitUtil.getApiService().submitHelpProtect(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void helpProtectUpload(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // String-map counterpart of submitHelpProtect, built with toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().helpProtectUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void carInformationUpload(LinkedHashMap<String, Object> param, MyObserver<CommentBean> observer) {
        // Object-map body; list values reach the server as JSON arrays.
        RequestBody requestBody = toRequestObjectBody(param);
        RetrofitUtil.getApiService().carInformationUpload(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void changPassword(Context context, String mobile, String oldPassword,
                                     String newPassword, String confirmPassword, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The old password goes under the key "password" and the new one under "newPassword". Both
        // the new and confirm values are sent without being compared here.
        params.put("mobile", mobile);
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", confirmPassword);
        params.put("version", SystemUtil.getVersionName(context));
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().changPassword(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getForgetPassword(Context context, String mobile, String code,
                                         String newPassword, String confirmPassword, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Here the new password goes under "password", the same key that holds the old password in
        // changPassword. The verification code goes under "code".
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", newPassword);
        params.put("confirmPassword", confirmPassword);
        params.put("version", SystemUtil.getVersionName(context));
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().getForgetPassword(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getInviteCode(MyObserver<InviteCodeBean> observer) {

        // No arguments; the call is forwarded straight to the service.
        RetrofitUtil.getApiService().getInviteCode().compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getInviteList(LinkedHashMap<String, String> param, MyObserver<InviteListBean> observer) {
        // The caller's map, serialized as-is, carries any paging keys.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().getInviteList(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getJobLicence(MyObserver<JobLicenceBean> observer) {

        // No arguments; returns a JobLicenceBean.
        RetrofitUtil.getApiService().getJobLicence().compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getCertificateInfo(MyObserver<IdentifyBean> observer) {
        // No arguments; returns an IdentifyBean.
        RetrofitUtil.getApiService().getCertificateInfo().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }


    public static void getCertificate(MyObserver<LoadCertificateBean> observer) {

        // No arguments; returns a LoadCertificateBean.
        RetrofitUtil.getApiService().getCertificate().compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getServiceList(String type, LinkedHashMap<String, String> param, MyObserver<ServiceListBean> observer) {
        // The type goes to the service as a separate argument, and the map becomes the JSON body
        // with no appended fields.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().getServiceList(type, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getAboutTT(String serviceId, MyObserver<AboutTTBean> observer) {
        // The service id is passed as an argument; nothing is built here.
        RetrofitUtil.getApiService().getAboutTT(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getTTIntervene(MyObserver<TTInterveneBean> observer) {
        // No arguments; the call is forwarded straight to the service.
        RetrofitUtil.getApiService().getTTIntervene().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void serviceTransfer(LinkedHashMap<String, String> params, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(params);
        RetrofitUtil.getApiService().serviceTransfer(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getAffirmMessFinish(String serviceId, MyObserver<AffirmMessFinishBean> observer) {
        // Read call keyed by service id; the matching write is submitAffirmMessFinish.
        RetrofitUtil.getApiService().getAffirmMessFinish(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void submitAffirmMessFinish(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().submitAffirmMessFinish(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getHelpProtect(String serviceId, MyObserver<HelpProtectShowBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getHelpProtect(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getAccidentAgencyDetail(LinkedHashMap<String, String> params, MyObserver<AccidentAgencyDetailBean> observer) {
        // Like popUp, the map is handed to the service as-is rather than serialized here.
        RetrofitUtil.getApiService().getAccidentAgencyDetail(params).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void postAccidentDes(String serviceId, String desc, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Here serviceId travels inside the JSON body, whereas the read calls such as
        // getServiceDetail pass it as a service-method argument.
        params.put("serviceId", serviceId);
        params.put("desc", desc);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postAccidentDes(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void postAccidentImage(String serviceId, String proofId, List<String> imagesList, MyObserver<CommentBean> observer) {
        // The image list becomes a JSON string value, for example "[\"p1.jpg\"]". proofId and
        // serviceId go into the body alongside it.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("images", new Gson().toJson(imagesList));
        params.put("proofId", proofId);
        params.put("serviceId", serviceId);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postAccidentImage(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void postAgreement(String serviceId, String agreement, MyObserver<CommentBean> observer) {
        // The agreement string is sent as given, in the body with serviceId.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("agreement", agreement);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postAgreement(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void servicePreSubmit(LinkedHashMap<String, String> params, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(params);
        RetrofitUtil.getApiService().servicePreSubmit(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getServiceDetail(String serviceId, MyObserver<ServiceAndInsuranceBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getServiceDetail(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getServiceFinishDetail(String serviceId, MyObserver<ServiceFinishDetailBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getServiceFinishDetail(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void finishThree(String serviceId, String lat, String lng, String address, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The body carries only the location; the service id goes to the service method
        // separately. againSubmit builds the identical body.
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("address", address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().finishThree(serviceId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void againSubmit(String serviceId, String lat, String lng, String address, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Identical body to finishThree; only the service method differs.
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("address", address);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().againSubmit(serviceId, requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getServicePreInfo(String serviceId, MyObserver<ServicePreInfoBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getServicePreInfo(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void addInvokePerson(String serviceId, String name, String partyPhone,
                                       String partyCardNum, List<String> imagesList, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The image list is serialized to a JSON array string and sent under "relatedPics".
        // partyPhone is sent as "mobile" and partyCardNum as "cardNumber".
        String IdCardImages = new Gson().toJson(imagesList);
        params.put("name", name);
        params.put("cardNumber", partyCardNum);
        params.put("serviceId", serviceId);
        params.put("mobile", partyPhone);
        params.put("relatedPics", IdCardImages);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().invokePerson(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void editInvokePerson(String serviceId, String name, String partyPhone,
                                        String partyCardNum, List<String> imagesList, String id, MyObserver<CommentBean> observer) {
        // Calls the same invokePerson service method as addInvokePerson. The only difference in
        // the request is the extra "id" key added below.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String IdCardImages = new Gson().toJson(imagesList);
        params.put("name", name);
        params.put("cardNumber", partyCardNum);
        params.put("serviceId", serviceId);
        params.put("mobile", partyPhone);
        params.put("relatedPics", IdCardImages);
        params.put("id", id);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().invokePerson(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void deleteBank(String id, MyObserver<CommentBean> observer) {
        // Sends only the id; no body is built.
        RetrofitUtil.getApiService().deleteBank(id).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getSiteSupportDetail(String serviceId, MyObserver<TransferCheckBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getSiteSupportDetail(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getSceneMessDetail(String serviceId, MyObserver<SceneMessDetailBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getSceneMessDetail(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void submitSceneMess(LinkedHashMap<String, String> params, MyObserver<CommentBean> observer) {
        // Unlike most caller-map methods, this uses toRequestBody, so channel, deviceId and ip are
        // added and replace any caller keys with the same names.
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().submitSceneMess(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void submitProviderMess(LinkedHashMap<String, String> params, MyObserver<CommentBean> observer) {
        // Also uses toRequestBody, so the three appended fields are added to the caller's map.
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().submitProviderMess(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void postDuty(String serviceId, String duty, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Both values are sent as strings in the body.
        params.put("serviceId", serviceId);
        params.put("duty", duty);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postDuty(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getSceneMess(String serviceId, MyObserver<SiteInfoCheckBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getSceneMess(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void carefreeDetail(String serviceId, MyObserver<CarefreeDetailBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().carefreeDetail(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void balanceRecordDetail(String serviceId, MyObserver<RecordDetailBean> observer) {
        // The parameter is named serviceId but is passed unchanged as the only argument of the
        // detail call.
        RetrofitUtil.getApiService().balanceRecordDetail(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getTTImages(String serviceId, MyObserver<TTImagesBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getTTImages(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getTTSiteInfo(String serviceId, MyObserver<TTSiteInfoBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getTTSiteInfo(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getSceneMessPlusShow(String serviceId, MyObserver<SceneMessShowBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getSceneMessPlusShow(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getImagesShow(String serviceId, MyObserver<ImagesShowBean> observer) {
        // Read call keyed by service id.
        RetrofitUtil.getApiService().getImagesShow(serviceId).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getSupportBank(MyObserver<BankListSupportBean> observer) {
        // No arguments; returns a BankListSupportBean.
        RetrofitUtil.getApiService().getSupportBank().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getExamStatus(MyObserver<ExamInfoBean> observer) {
        // No arguments; returns an ExamInfoBean.
        RetrofitUtil.getApiService().getExamStatus().compose(RxSchedulers.io_main())
                .subscribe(observer);

    }

    public static void getLegworkInfo(MyObserver<LegworkInfo> observer) {
        // No arguments; returns a LegworkInfo.
        RetrofitUtil.getApiService().getLegworkInfo().compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void getUserLicenseInfo(String type, MyObserver<UserLicenseInfo> observer) {
        // The type is passed through unchanged.
        RetrofitUtil.getApiService().getUserLicenseInfo(type).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void initWithDraw(LinkedHashMap<String, String> param, MyObserver<InitWithDrawBean> observer) {
        // Caller keys only, with no device fields.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().initWithDraw(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getParamsCheck(String type, MyObserver<AuditStatusBean> observer) {
        // The type is passed through unchanged.
        RetrofitUtil.getApiService().getParamsCheck(type).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getMyPolicy(int page, MyObserver<MyPolicyBean> observer) {
        // The page number is an int here, unlike the string paging in getOrderList.
        RetrofitUtil.getApiService().getMyPolicy(page).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getFiledPicInfo(String caseId, MyObserver<FiledPhotoInfo> observer) {
        // Read call keyed by case id.
        RetrofitUtil.getApiService().getFiledPicInfo(caseId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void applyWithdrawal(LinkedHashMap<String, String> param, MyObserver<ApplyCashBean> observer) {
        // Caller keys only, with no device fields, like the other account and withdrawal calls.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().applyWithdrawal(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void bingAccount(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().bingAccount(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void AddBank(LinkedHashMap<String, String> param, MyObserver<CommentBean> observer) {
        // Caller keys only, through toRequestNoBody.
        RequestBody requestBody = toRequestNoBody(param);
        RetrofitUtil.getApiService().AddBank(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getBankList(MyObserver<BankListBean> observer) {
        // No arguments; returns a BankListBean.
        RetrofitUtil.getApiService().getBankList().compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getBankInfo(MyObserver<BankCardInfoBean> observer) {
        // No arguments; returns a BankCardInfoBean.
        RetrofitUtil.getApiService().getBankInfo().compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getGuideList(MyObserver<GuideBean> observer) {
        // No arguments; returns a GuideBean.
        RetrofitUtil.getApiService().getGuideList().compose(RxSchedulers.io_main()).subscribe(observer);
    }


    public static void getQNVideoToken(MyObserver<QiNiuTokenBean> observer) {
        // No arguments; returns a QiNiuTokenBean.
        RetrofitUtil.getApiService().getQNVideoToken().compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void getUpLoadImages(String caseId, MyObserver<UploadImagesBean> observer) {
        // Read call keyed by case id.
        RetrofitUtil.getApiService().getUpLoadImages(caseId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * extMsg is always the fixed "500". remoteIp comes from SystemUtil.getIpAddress(), the same call
     * toRequestBody uses for its "ip" field, so the body carries that value twice.
     */
    public static void postErrorLog(String errorMsg, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The message is sent as given, with no length limit applied here.
        params.put("exceptionMsg", errorMsg);
        params.put("extMsg", "500");
        params.put("remoteIp", SystemUtil.getIpAddress());
        // Key order in the body is exceptionMsg, extMsg, remoteIp, then channel, deviceId and ip
        // from toRequestBody.
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postErrorLog(requestBody).compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public static void postCarInfo(String caseId, String images, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The images argument is already a string and is stored as given, not serialized here. The
        // case id is sent under the key "serviceId".
        params.put("images", images);
        params.put("serviceId", caseId);
        // This uses toRequestNoBody, so unlike postUserInfo no channel, deviceId or ip is added.
        RequestBody requestBody = toRequestNoBody(params);
        RetrofitUtil.getApiService().postCarInfo(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void postUserInfo(String caseId, String images, String proofId, MyObserver<CommentBean> observer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The images string is stored as given, as in postCarInfo, but this body goes through
        // toRequestBody and gains the three appended fields.
        params.put("images", images);
        params.put("proofId", proofId);
        params.put("serviceId", caseId);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postUserInfo(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static void postLiablityReport(List<String> images, String caseId, MyObserver<CommentBean> observer) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Unlike postCarInfo, the list is serialized here. For example, two names become
        // "[\"a\",\"b\"]" as a string value.
        params.put("images", new Gson().toJson(images));
        params.put("serviceId", caseId);
        RequestBody requestBody = toRequestBody(params);
        RetrofitUtil.getApiService().postLiablityReport(requestBody).compose(RxSchedulers.io_main()).subscribe(observer);

    }

    public static void getOrderDetailInfo(String caseId, MyObserver<OrderDetailInfo> observer) {
        // Read call keyed by case id.
        RetrofitUtil.getApiService().getOrderDetailInfo(caseId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public static RequestBody toRequestBody(Map<String, String> params) {
        JsonObject jsonObject = new JsonObject();
        // Entries are copied in the map's iteration order, which for a LinkedHashMap is insertion
        // order. A null value is written as JSON null.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        // These three are added after the caller's entries. A JsonObject replaces a key that is
        // added twice, so a caller key named channel, deviceId or ip is overwritten by these
        // values.
        jsonObject.addProperty("channel", SystemUtil.getChannel());
        jsonObject.addProperty("deviceId", SystemUtil.getDeviceId());
        jsonObject.addProperty("ip", SystemUtil.getIpAddress());
        // The charset in the media type makes OkHttp encode the string as UTF-8. An empty map
        // yields a body holding only the three appended fields.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    public static RequestBody toRequestObjectBody(Map<String, Object> params) {
        // fastjson serializes values by their own type, so lists and maps stay nested JSON, and it
        // leaves out entries with null values by default. Nothing is appended to the caller's
        // entries.
        JSONObject jsonObject = new JSONObject(params);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    public static RequestBody toRequestNoBody(Map<String, String> params) {
        JsonObject jsonObject = new JsonObject();
        // Only the caller's keys are written, each as a string, so an empty map yields "{}".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    public static RequestBody toRequestBodyWithoutDeviceId(Map<String, String> params) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        // Same as toRequestBody but without deviceId; the same replacement rule applies to a
        // caller key named channel or ip.
        jsonObject.addProperty("channel", SystemUtil.getChannel());
        jsonObject.addProperty("ip", SystemUtil.getIpAddress());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

}
