/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one request (verb,
 * path, path segments, query values or a raw body) to an RxJava Observable that yields the reply
 * parsed into a BaseResponse envelope around an endpoint-specific model. The methods group by path
 * prefix: bank cards and withdrawals, user login and profile documents, service orders and their
 * lifecycle, accident and scene reports, file tokens and uploads, and app metadata. Callers build
 * request bodies as okhttp RequestBody objects, so content type and field encoding are decided
 * there, not here.
 */
package com.calbemex.cxlp.ttwq.http;

import com.calbemex.cxlp.ttwq.model.AboutTTBean;
import com.calbemex.cxlp.ttwq.model.AccidentAgencyDetailBean;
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

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths that start with a slash are resolved from the root of the base URL's host, replacing any
 * path the base URL itself carries.
 */
public interface ApiService {

    /**
     * The id argument replaces {id} after URL encoding; a null id makes Retrofit throw
     * IllegalArgumentException before any request is built.
     */
    @GET("/b1/params/{id}")
    Observable<BaseResponse<AuditStatusBean>> getParamsCheck(@Path("id") String id);

    /**
     * A RequestBody argument is sent unchanged and bypasses any converter, so the caller must set
     * the media type and serialise the card fields.
     */
    @POST("/b1/bank/card/add")
    Observable<BaseResponse<CommentBean>> AddBank(@Body RequestBody requestBody);

    @GET("/b1/bank/card/getBankCard")
    Observable<BaseResponse<BankCardInfoBean>> getBankInfo();

    /**
     * DELETE with no body: the card to remove is named only by the path segment.
     */
    @DELETE("/b1/bank/card/delete/{id}")
    Observable<BaseResponse<CommentBean>> deleteBank(@Path("id") String id);

    @GET("/b1/bank/card/list")
    Observable<BaseResponse<BankListBean>> getBankList();

    @GET("/b1/bank/card/support")
    Observable<BaseResponse<BankListSupportBean>> getSupportBank();

    @GET("/b1/withdrawal/balanceRecordDetail/{balanceRecordId}")
    Observable<BaseResponse<RecordDetailBean>> balanceRecordDetail(@Path("balanceRecordId") String balanceRecordId);

    /**
     * The list query goes in the POST body rather than in query parameters, unlike getOrderList
     * and getMessageList, which page through the query string.
     */
    @POST("/b1/withdrawal/getBalanceRecordList")
    Observable<BaseResponse<BalanceRecordListBean>> getBalanceRecordList(@Body RequestBody requestBody);

    @POST("/b1/service/small/losses/scene/upload")
    Observable<BaseResponse<CommentBean>> SceneMessUpload(@Body RequestBody requestBody);

    @POST("/b1/service/small/losses/submitSceneMess")
    Observable<BaseResponse<CommentBean>> submitSceneMessInfo(@Body RequestBody requestBody);

    @GET("/b1/user/personalShare")
    Observable<BaseResponse<InviteCodeBean>> getInviteCode();

    @POST("/b1/user/pageInviteList")
    Observable<BaseResponse<InviteListBean>> getInviteList(@Body RequestBody requestBody);

    @POST("/b1/user/updateOrOffline/{temperStatus}")
    Observable<BaseResponse<CommentBean>> updateOrOffline(@Path("temperStatus") String temperStatus);

    @GET("/b1/user/getLegworkStatus")
    Observable<BaseResponse<LegworkStatusInfo>> queryLegworkStatus();

    @GET("/b1/user/get/certificate")
    Observable<BaseResponse<IdentifyBean>> getCertificateInfo();

    @PUT("/b1/user/update/identityCard")
    Observable<BaseResponse<CommentBean>> certificate(@Body RequestBody requestBody);

    @GET("/b1/user/get/vocationalCertificate")
    Observable<BaseResponse<JobLicenceBean>> getJobLicence();

    @PUT("/b1/user/update/vocationalCertificate")
    Observable<BaseResponse<CommentBean>> JobLicence(@Body RequestBody requestBody);

    @PUT("/b1/user/update/drivingLicence")
    Observable<BaseResponse<CommentBean>> drivingLicence(@Body RequestBody requestBody);

    @PUT("/b1/user/update/runLicence")
    Observable<BaseResponse<CommentBean>> runLicence(@Body RequestBody requestBody);

    /**
     * Works on the same user state as updateOrOffline, but the choice goes in the body and the
     * reply is parsed as LegworkStatusInfo rather than CommentBean.
     */
    @POST("/b1/user/onlineOrOffline")
    Observable<BaseResponse<LegworkStatusInfo>> changeLegWorkState(@Body RequestBody requestBody);

    @GET("/b1/service/carefree/{serviceId}")
    Observable<BaseResponse<CarefreeDetailBean>> carefreeDetail(@Path("serviceId") String serviceId);

    /**
     * Neither token call takes arguments; the general token reply is parsed as LoginBean, while
     * the video one has its own token model.
     */
    @GET("/b1/files/token")
    Observable<BaseResponse<LoginBean>> getQNToken();

    @GET("/b1/files/tt-video/token")
    Observable<BaseResponse<QiNiuTokenBean>> getQNVideoToken();

    @GET("/b1/service/small/losses/getDetail/{serviceId}")
    Observable<BaseResponse<SceneMessDetailBean>> getSceneMessDetail(@Path("serviceId") String serviceId);

    @GET("/b1/accident/getScenePhoto/{serviceId}")
    Observable<BaseResponse<FiledPhotoInfo>> getFiledPicInfo(@Path("serviceId")String serviceId);

    /**
     * Same URL as getSceneMess further down; the two differ only in the model the JSON is parsed
     * into, so any change to that endpoint's reply affects both.
     */
    @GET("/b1/accident/getSceneMessPlus/{serviceId}")
    Observable<BaseResponse<SceneMessShowBean>> getSceneMessPlusShow(@Path("serviceId") String serviceId);

    @GET("/b1/user/getLegworkInfo")
    Observable<BaseResponse<LegworkInfo>> getLegworkInfo();

    @GET("/b1/accident/carInformation/show")
    Observable<BaseResponse<ImagesShowBean>> getImagesShow(@Query("serviceId") String serviceId);

    /**
     * All three values are strings: type "1", page "2" and pageSize "10" give
     * /b1/serviceOrders/type/1?page=2&pageSize=10.
     */
    @GET("/b1/serviceOrders/type/{type}")
    Observable<BaseResponse<OrderListInfo>> getOrderList(@Path(value = "type") String type, @Query(value = "page") String page, @Query(value = "pageSize") String pageSize);

    @GET("/b1/accident/getSiteSupportDetail")
    Observable<BaseResponse<TransferCheckBean>> getSiteSupportDetail(@Query(value = "serviceId") String serviceId);

    /**
     * Paged the same way as getOrderList, but without a type segment.
     */
    @GET("/b1/message")
    Observable<BaseResponse<MessageInfo>> getMessageList(@Query(value = "page") String page, @Query(value = "pageSize") String pageSize);

    @GET("/b1/guide")
    Observable<BaseResponse<GuideBean>> getGuideList();

    /**
     * Uses the same /b1/params/ route as getParamsCheck with a fixed key in place of the id, and
     * parses the reply as CommentBean instead of AuditStatusBean.
     */
    @GET("/b1/params/customer_tel")
    Observable<BaseResponse<CommentBean>> getKeFuTel();

    /**
     * Without a serviceId this requests /b1/service and yields the same OrderDetailInfo model that
     * getOrderDetailInfo returns for a given id.
     */
    @GET("/b1/service")
    Observable<BaseResponse<OrderDetailInfo>> getCurrentOrderInfo();

    @GET("/b1/service/getServiceDetail/{serviceId}")
    Observable<BaseResponse<ServiceAndInsuranceBean>> getServiceDetail(@Path("serviceId") String serviceId);

    /**
     * Combines a path id with a POST body; both are needed, and a null serviceId fails before
     * anything is sent.
     */
    @POST("/b1/carServiceProvider/selectList/{serviceId}")
    Observable<BaseResponse<ServiceListBean>> getServiceList(@Path(value = "serviceId") String serviceId, @Body RequestBody requestBody);

    @GET("/b1/service/accomplishDetail/{serviceId}")
    Observable<BaseResponse<ServiceFinishDetailBean>> getServiceFinishDetail(@Path(value = "serviceId") String serviceId);

    @GET("/b1/service/{serviceId}")
    Observable<BaseResponse<OrderDetailInfo>> getOrderDetailInfo(@Path(value = "serviceId") String serviceId);

    /**
     * Each segment is encoded separately, so a slash inside appName becomes %2F rather than an
     * extra path level.
     */
    @GET("/b1/version/{type}/{appName}")
    Observable<BaseResponse<VersionBean>> getVersion(@Path("type") String type, @Path("appName") String appName);

    @GET("/b1/pages/{id}")
    Observable<BaseResponse<AboutTTBean>> getAboutTT(@Path("id") String id);

    @POST("/b1/service/uploadImages")
    Observable<BaseResponse<CommentBean>> uploadImages(@Body RequestBody body);

    @GET("/b1/service/selectServiceDetail/{serviceId}")
    Observable<BaseResponse<TTSiteInfoBean>> getTTSiteInfo(@Path("serviceId") String serviceId);

    @GET("/b1/service/selectGoodsList")
    Observable<BaseResponse<TTInterveneBean>> getTTIntervene();

    @GET("/b1/service/getImages/{serviceId}")
    Observable<BaseResponse<TTImagesBean>> getTTImages(@Path("serviceId") String serviceId);

    @GET("/b1/certificate/queryCertificate")
    Observable<BaseResponse<LoadCertificateBean>> getCertificate();

    @POST("/b1/errorlog")
    Observable<BaseResponse<CommentBean>> postErrorLog(@Body RequestBody body);

    /**
     * The reply is parsed as LoginBean, the same model used by the login calls.
     */
    @POST("/b1/suggest")
    Observable<BaseResponse<LoginBean>> postPicServer(@Body RequestBody body);

    @GET("/b1/service/popUp")
    Observable<BaseResponse<CommentBean>> popUp(@QueryMap HashMap<String, String> params);

    @POST("/b1/user/bingAccount")
    Observable<BaseResponse<CommentBean>> bingAccount(@Body RequestBody body);

    @GET("/b1/accident/getSceneMessPlus/{serviceId}")
    Observable<BaseResponse<SiteInfoCheckBean>> getSceneMess(@Path(value = "serviceId") String serviceId);

    /**
     * Posts to the same endpoint as submitSceneMessPlus; both send the body unchanged and expect
     * CommentBean.
     */
    @POST("/b1/accident/submitSceneMessPlus")
    Observable<BaseResponse<CommentBean>> submitSceneMess(@Body RequestBody body);

    @POST("/b1/accident/submitSceneMessPlus")
    Observable<BaseResponse<CommentBean>> submitSceneMessPlus(@Body RequestBody body);

    /**
     * An int cannot be null, so userId is always sent; 42 gives ?userId=42.
     */
    @GET("/b1/service/carOwner/policy/getPolicy")
    Observable<BaseResponse<MyPolicyBean>> getMyPolicy(@Query("userId") int userId);

    @GET("/b1/accident/getCreditInfo/{serviceId}")
    Observable<BaseResponse<UserLicenseInfo>> getUserLicenseInfo(@Path(value = "serviceId") String serviceId);

    /**
     * This and the accident PUT calls after it each send one part of a report to its own path and
     * are all answered with CommentBean. None of them takes a path id, so the body must identify
     * the report.
     */
    @PUT("/b1/accident/credit")
    Observable<BaseResponse<CommentBean>> postUserInfo(@Body RequestBody body);

    @PUT("/b1/accident/liabilityReport")
    Observable<BaseResponse<CommentBean>> postLiablityReport(@Body RequestBody body);

    @PUT("/b1/accident/agreement")
    Observable<BaseResponse<CommentBean>> postAgreement(@Body RequestBody body);

    @PUT("/b1/accident/desc")
    Observable<BaseResponse<CommentBean>> postAccidentDes(@Body RequestBody body);

    @PUT("/b1/accident/images")
    Observable<BaseResponse<CommentBean>> postAccidentImage(@Body RequestBody body);

    @PUT("/b1/accident/duty")
    Observable<BaseResponse<CommentBean>> postDuty(@Body RequestBody body);

    @PUT("/b1/accident/orderPicture")
    Observable<BaseResponse<CommentBean>> postCarInfo(@Body RequestBody body);

    @GET("/b1/accident/getAffirmMessFinish/{serviceId}")
    Observable<BaseResponse<AffirmMessFinishBean>> getAffirmMessFinish(@Path(value = "serviceId") String serviceId);

    @PUT("/b1/user/avatar")
    Observable<BaseResponse<CommentBean>> postAvatar(@Body RequestBody body);

    /**
     * Like popUp, the parameters come from a HashMap, so the same null rules apply.
     */
    @GET("/b1/accident/getAccidentAgencyDetail")
    Observable<BaseResponse<AccidentAgencyDetailBean>> getAccidentAgencyDetail(@QueryMap HashMap<String, String> params);

    @POST("/b1/accident/submitProviderMess")
    Observable<BaseResponse<CommentBean>> submitProviderMess(@Body RequestBody body);

    @POST("/b1/user/rpassword")
    Observable<BaseResponse<CommentBean>> changPassword(@Body RequestBody body);

    /**
     * Each login variant returns LoginBean, and so does getVarCode, which only requests a
     * verification code.
     */
    @POST("/b1/user/logonpw")
    Observable<BaseResponse<LoginBean>> loginByPassword(@Body RequestBody body);

    @POST("/b1/user/logon")
    Observable<BaseResponse<LoginBean>> loginByVarCode(@Body RequestBody body);

    @POST("/b1/user/verification")
    Observable<BaseResponse<LoginBean>> getVarCode(@Body RequestBody body);

    @POST("/b1/user/oneClickLogon")
    Observable<BaseResponse<LoginBean>> loginOneKey(@Body RequestBody body);

    @POST("/b1/user/fpassword")
    Observable<BaseResponse<CommentBean>> getForgetPassword(@Body RequestBody body);

    @POST("/b1/accident/submitAffirmMessFinish")
    Observable<BaseResponse<CommentBean>> submitAffirmMessFinish(@Body RequestBody body);

    //修改定位信息
    @POST("/b1/legwork/locate")
    Observable<BaseResponse<CommentBean>> postLocation(@Body RequestBody body);

    @POST("/b1/user/logout")
    Observable<BaseResponse<CommentBean>> logout(@Body RequestBody body);

    /**
     * The order lifecycle calls from here to againSubmit name the order in the path. Each of them
     * except cancelOrder also sends a caller-built body.
     */
    @POST("/b1/service/accept/{serviceId}")
    Observable<BaseResponse<CommentBean>> acceptOrder(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/cancel/{serviceId}")
    Observable<BaseResponse<CommentBean>> cancelOrder(@Path(value = "serviceId") String serviceId);

    @POST("/b1/service/refuse/{serviceId}")
    Observable<BaseResponse<CommentBean>> refuseOrder(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/arrived/{serviceId}")
    Observable<BaseResponse<CommentBean>> arrivePlace(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/depart/{serviceId}")
    Observable<BaseResponse<CommentBean>> beginGuide(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/finish/{serviceId}")
    Observable<BaseResponse<CommentBean>> completeOrder(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/finishThree/{serviceId}")
    Observable<BaseResponse<CommentBean>> finishThree(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/finish/againSubmit/{serviceId}")
    Observable<BaseResponse<CommentBean>> againSubmit(@Path(value = "serviceId") String serviceId, @Body RequestBody body);

    @POST("/b1/service/serviceTransfer")
    Observable<BaseResponse<CommentBean>> serviceTransfer(@Body RequestBody body);

    @POST("/b1/service/affirm/submit")
    Observable<BaseResponse<CommentBean>> servicePreSubmit(@Body RequestBody body);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. It reaches the same place as its neighbours only when the base URL has no
     * path beyond the host.
     */
    @GET("b1/service/affirm/getInfo")
    Observable<BaseResponse<ServicePreInfoBean>> getServicePreInfo(@Query("serviceId") String serviceId);

    @POST("/b1/accident/involved")
    Observable<BaseResponse<CommentBean>> invokePerson(@Body RequestBody body);

    @POST("/b1/service/help/protect/upload")
    Observable<BaseResponse<CommentBean>> helpProtectUpload(@Body RequestBody body);

    @POST("/b1/service/small/losses/second/upload")
    Observable<BaseResponse<CommentBean>> lossesSecondUpload(@Body RequestBody body);

    @POST("/b1/service/help/protect/second/upload")
    Observable<BaseResponse<CommentBean>> secondUpload(@Body RequestBody body);

    @POST("/b1/service/help/protect/submitSceneMess")
    Observable<BaseResponse<CommentBean>> submitHelpProtect(@Body RequestBody body);

    @POST("/b1/accident/carInformation/upload")
    Observable<BaseResponse<CommentBean>> carInformationUpload(@Body RequestBody body);

    /**
     * The withdrawal page setup and the withdrawal request are both POSTs with caller-built
     * bodies, each parsed into its own model.
     */
    @POST("/b1/withdrawal/initWithdrawalPage")
    Observable<BaseResponse<InitWithDrawBean>> initWithDraw(@Body RequestBody body);

    @POST("/b1/withdrawal/applyWithdrawal")
    Observable<BaseResponse<ApplyCashBean>> applyWithdrawal(@Body RequestBody body);

    /**
     * The service id travels in the path here, while the upload calls after it send everything in
     * the body.
     */
    @GET("/b1/accident/service/getUploadInfo/{serviceId}")
    Observable<BaseResponse<UploadImagesBean>> getUpLoadImages(@Path(value = "serviceId") String serviceId);

    @POST("/b1/accident/compensate/upload")
    Observable<BaseResponse<CommentBean>> submitSceneMessUpload(@Body RequestBody body);

    @POST("/b1/accident/service/moreUpload")
    Observable<BaseResponse<CommentBean>> moreUpload(@Body RequestBody body);

    @POST("/b1/accident/service/onlyUpload")
    Observable<BaseResponse<CommentBean>> onlyUpload(@Body RequestBody body);
    /**
     * /b1/popUp is a different endpoint from /b1/service/popUp above: it takes no parameters and
     * returns HomeActionBean.
     */
    @GET("/b1/popUp")
    Observable<BaseResponse<HomeActionBean>> getHomePop();

    @GET("/b1/service/help/protect/getHelpProtect/{serviceId}")
    Observable<BaseResponse<HelpProtectShowBean>> getHelpProtect(@Path(value = "serviceId") String serviceId);

    @GET("/b1/exam/isExam")
    Observable<BaseResponse<ExamInfoBean>> getExamStatus();


}
