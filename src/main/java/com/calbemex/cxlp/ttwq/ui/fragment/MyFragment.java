/*
 * Drives a worker profile screen: it fetches the worker's status, fills the profile views,
 * switches the worker between online and offline, and gates the exam entry by star level.
 * updateStatusInfo is the one place that writes starLevel, examLink and the payee fields, and the
 * click handlers later read them, so before the first response they hold their defaults. Changing
 * the avatar is a chain of calls: the picker result goes to uploadImages, which gets an upload
 * token and hands off to uploadPicture, which on success calls uploadAvatar to save the URL and
 * show the image. The status is fetched again on init, on becoming visible, on a finished-exam
 * event, and on resume once an earlier query has answered; EventBus registration in initView is
 * undone in onDestroy.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.AuditStatusBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ExamInfoBean;
import com.calbemex.cxlp.ttwq.model.LegworkStatusInfo;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.LoadCertificateActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ShareCodeActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.activity.cash.InviteEarningActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.SettingActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SnackbarUtils;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionConstants;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.util.permission.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;

import cloud.zallario.PicUploadHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    /**
     * Holds the state last passed to updateOnlineStatus; toggleWorkStatus reads it to choose
     * between the go-offline confirmation and going online.
     */
    public boolean online = false;
    /**
     * Set only when a status query answers, whether it succeeds or fails, and cleared by onResume
     * before it queries again, so a resume while a query is still pending sends no second request.
     */
    public boolean needRefresh = false;
    public String kfUserName = "";
    public String userMobile = "";
    public String userUid = "";
    /**
     * Written only by updateStatusInfo and 0 until then. A value above 0 enables the work toggle,
     * 0 leads to the exam status check, and any negative value only shows the not-trained toast.
     */
    public int starLevel;
    public TextView mTvName, mTvPhone, mTvDistrict, mTvTime, mTvServiceNum, mTvMyBalance;
    public TextView mTvStatus, mTvStatusBtn;
    public ImageView mIvAvatar, mIvStarLevel;
    public LinearLayout mLayoutInvite, mLayoutSetting, mLayoutCall;
    public int mGray999, mGreen41d, mOrangef97, mWhite;
    public KfStartHelper kfHelper;
    /**
     * Taken from the status response; openExamLink does nothing while it is null or empty.
     */
    public String examLink;
    public String payeeName, payeeNumber;
    public View mVbg;


    public static MyFragment newInstance() {
        return new MyFragment();
    }

    // 更新在线状态
    public final void updateOnlineStatus(int onLineStatus) {
        // Status 1 or 2 counts as online and any other value as offline. The button label also
        // depends on starLevel: for status 2 with starLevel 0 the badge shows online, the button
        // shows the exam label in white, and the profile stays fully opaque.
        if (onLineStatus == 1 || onLineStatus == 2) {
            online = true;
            mTvStatus.setText("● 当前在线");
            mTvStatus.setTextColor(mGreen41d);
            mTvStatus.setBackgroundResource(R.drawable.shape_online_status_bg);
            if (starLevel > 0) {
                mTvStatusBtn.setText(getActivity().getResources().getString(R.string.switch_off));
                mTvStatusBtn.setTextColor(mOrangef97);
                mTvStatusBtn.setBackgroundResource(R.drawable.shape_end_accept);
            } else {
                mTvStatusBtn.setText(getActivity().getResources().getString(R.string.ttwq_exam));
                mTvStatusBtn.setTextColor(mWhite);
                mTvStatusBtn.setBackgroundResource(R.drawable.shape_start_accept);
            }
            setContentAlpha(1.0f);
        } else {
            online = false;
            mTvStatus.setText("● 已下线");
            mTvStatus.setTextColor(mGray999);
            mTvStatus.setBackgroundResource(R.drawable.shape_offline_status_bg);
            if (starLevel > 0) {
                mTvStatusBtn.setText(getActivity().getResources().getString(R.string.switch_on));
            } else {
                mTvStatusBtn.setText(getActivity().getResources().getString(R.string.ttwq_exam));
            }
            // Offline uses the same white text and start background whatever the star level, and
            // the profile fades to 0.6 alpha.
            mTvStatusBtn.setTextColor(mWhite);
            mTvStatusBtn.setBackgroundResource(R.drawable.shape_start_accept);
            setContentAlpha(0.6f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The status query goes out before the chat helper is set up, so the helper may be ready
        // before the response arrives.
        queryLegworkStatus();
        initKfHelper();
    }


    /**
     * Asks the server whether the worker may take the exam. Flag 1 opens examLink; any other flag
     * shows a toast chosen by the driving-licence check status.
     */
    public final void checkExamStatus() {
        RequestUtil.getExamStatus(new MyObserver<ExamInfoBean>(getContext()) {
            @Override
            public void onSuccess(ExamInfoBean bean) {
                // The response can arrive after the screen has gone, so it is dropped when there
                // is no activity or the activity is finishing.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                int flag = bean.getFlag();//1:跳转答题界面，其他：提示语
                if (flag == 1) {
                    openExamLink();
                } else {
                    //0 未上传驾驶证  5 审核中  15 审核失败
                    int drivingCheckStatus = bean.getDrivingCheckStatus();
                    switch (drivingCheckStatus) {
                        case 0:
                            ShowTipUtill.showToast(getContext(), "您当前未上传驾驶证，暂不能考试！", ShowTipUtill.duration);
                            break;
                        case 5:
                            ShowTipUtill.showToast(getContext(), "您的证件正在审核中，请稍后再试！", ShowTipUtill.duration);
                            break;
                        // Status 10 and any status not listed show nothing.
                        case 10:

                            break;
                        case 15:
                            String drivingCheckRemark = bean.getDrivingCheckRemark();//失败原因
                            // With a rejection reason the toast quotes it; with a null or empty
                            // reason it falls back to the generic re-upload message.
                            if (!TextUtils.isEmpty(drivingCheckRemark)) {
                                String tip = String.format("您的证件审核未通过，审核失败原因：%s,请重新上传！", drivingCheckRemark);
                                ShowTipUtill.showToast(getContext(), tip, ShowTipUtill.duration);
                            } else {
                                ShowTipUtill.showToast(getContext(), "您的证件审核未通过，请重新上传！", ShowTipUtill.duration);
                            }
                            break;

                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Fetches the status quietly, refreshes the views and stores the mobile number, then arms
     * needRefresh so the next onResume fetches again.
     */
    public final void queryLegworkStatus() {
        RequestUtil.queryLegWorkStatus(new MyObserver<LegworkStatusInfo>(getContext(), false) {
            @Override
            public void onSuccess(LegworkStatusInfo dto) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                // Armed before the null checks, so an empty response still allows a refresh on the
                // next resume.
                needRefresh = true;
                // updateStatusInfo reads getUser on nearly every line, so neither it nor the
                // mobile save runs without a user object.
                if (dto != null && dto.getUser() != null) {
                    updateStatusInfo(dto);
                    //保存用户手机号
                    SpManager.getInstance(getContext()).put(AppConstant.MOBILE, dto.getUser().getMobile());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                needRefresh = true;
            }
        });
    }

    public final void openExamLink() {
        // examLink is empty until a status response has filled it, so a tap before that does
        // nothing.
        if (TextUtils.isEmpty(examLink)) return;
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("top_title", "");
        intent.putExtra("urls", examLink);
        startActivity(intent);
    }

    public final void initKfHelper() {
        // The chat helper is kept in kfHelper; the contact dialog's chat entry returns early while
        // it is still null.
        kfHelper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);
    }

    public final void openPictureSelector() {
        // The picker opens inside the callback given to the camera-and-storage permission request.
        // Request code 102 must match the check in onActivityResult, and selection is limited to
        // one image.
        PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                .isCamera(true)//是否显示相机
                .selectionMode(PictureConfig.SINGLE)//SINGLE（单选）或MULTIPLE（多选）
                .imageSpanCount(3)// 每行显示个数
                .previewImage(true)
                .isDragFrame(true)//拖动框（true）
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(102)); //结果回调onActivityResult code
    }


    /**
     * 用户个人自定义字段
     */
    public final void setKfUserParams() {
        // Builds the custom field map for the support chat from the three fields that startKfChat
        // fills just before, and passes an empty info object with it.
        try {
            JSONObject tituleObject = new JSONObject();
            tituleObject.put("替替侠-android", "联系客服");
            tituleObject.put("替替侠名称", kfUserName);
            tituleObject.put("替替侠手机号", userMobile);

            JSONObject infoObject = new JSONObject();
            IMChatManager.getInstance().setUserOtherParams("", tituleObject, false, infoObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 102, the picker's code, is handled; all other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                // The loading indicator is cleared later by uploadAvatar on success or by
                // uploadPicture on an upload failure.
                showLoading();
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only entries whose isCompressed is true are added, so an uncompressed pick adds
                // no path here; uploadImages reads only index 0 of the list.
                List<String> picList = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        picList.add(media.getCompressPath());
                        uploadImages(picList);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag before querying, so it stays false until that query answers.
        if (needRefresh) {
            needRefresh = false;
            queryLegworkStatus();
        }
    }

    public void onViewClick(View view) {
        // Returns early whenever Util.isClickAllowed is false, for each view id.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ll_my_info:
                startActivity(new Intent(getActivity(), LoadCertificateActivity.class));
                break;
            case R.id.layout_status:
                // On the status row a star level above 0 opens the exam link directly, where the
                // status button would toggle work instead.
                if (starLevel > 0) {
                    openExamLink();
                } else if (starLevel == 0) {
                    checkExamStatus();
                } else {
                    ShowTipUtill.showToast(getActivity(), "您当前未参加培训，暂不能考试", ShowTipUtill.duration);
                }
                break;
        }
    }

    /**
     * Routes taps on the profile's action views; every case returns early when Util.isClickAllowed
     * is false.
     */
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.layout_call:
                startActivity(new Intent(getActivity(), ShareCodeActivity.class));
                break;
            case R.id.layout_invite:
                startActivity(new Intent(getActivity(), InviteEarningActivity.class));
                break;
            case R.id.layout_setting:
                // The payee values are null until the first status response, so Settings may
                // receive null extras.
                Intent intent = new Intent(getContext(), SettingActivity.class);
                intent.putExtra("payNum", payeeNumber);
                intent.putExtra("payName", payeeName);
                startActivity(intent);
                break;
            case R.id.tv_status_btn:
                // Same three-way split on starLevel as the status row, except that a positive
                // level toggles online state.
                if (starLevel > 0) {
                    toggleWorkStatus();
                } else if (starLevel == 0) {
                    checkExamStatus();
                } else {
                    ShowTipUtill.showToast(getActivity(), "您当前未参加培训，暂不能考试", ShowTipUtill.duration);
                }
                break;
            case R.id.iv_avatar:
                openPictureSelector();
                break;
            case R.id.tv_edit:
                // The audit key is sent to the server, and its answer decides whether the contact
                // dialog shows the chat entry.
                checkAuditStatus("ttx_android_audit_status");
                break;
            default:
                break;
        }
    }

    /**
     * 上班、下班打卡
     */
    public final void toggleWorkStatus() {
        // Going offline needs confirmation; going online first checks location permission.
        if (online) {
            showOfflineConfirmDialog();
        } else {
            requestLocationAndGoOnline();
        }
    }

    public final void requestLocationAndGoOnline() {
        //检测list中的权限是否已被赋予
        boolean isLocationAll = PermissionUtils.isAllGranted(PermissionConstants.getPermissions("android.permission-group.LOCATION"));
        // When every location permission is already granted, only setLegworkState runs here.
        // Otherwise, once the permission helper runs the callback, location reporting starts and
        // then the state is set.
        if (isLocationAll) {
            setLegworkState(true);
        } else {
            PermissionHelper.requestLocation(() -> {
                //开启定位服务上报位置
                LocationServiceReport.getInstance().startReporting(getActivity());
                setLegworkState(true);
            });
        }
    }

    public final void showStartedSnackbar() {
        // Builds the snackbar on the activity's decor view with an icon, light background, dark
        // text, 4 dp corners and 6/25/6/0 dp margins, each size converted to pixels for the
        // device.
        SnackbarUtils snackbarUtils = SnackbarUtils.make(getActivity().getWindow().getDecorView(), "已“开始接单”");
        snackbarUtils.setIcons(R.mipmap.start_order, null);//设置图标
        //设置背景颜色
        snackbarUtils.setBackgroundColor(Color.parseColor("#FFF4E7"));
        // 设置字体颜色
        snackbarUtils.setTextColor(Color.parseColor("#222222"));
        // 圆角
        snackbarUtils.setCornerRadius(ScreenUtil.dp2px(getActivity(), 4.0f));
        snackbarUtils.setMargins(ScreenUtil.dp2px(getActivity(), 6.0f),
                ScreenUtil.dp2px(getActivity(), 25.0f),
                ScreenUtil.dp2px(getActivity(), 6.0f), 0);
        snackbarUtils.dismiss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receveMessage(MessageEvent message) {
        // A null event is ignored; only TEST_FINISH triggers a fresh status query.
        if (message == null) return;
        String messageType = message.getMessageType();
        if (messageType.equals(AppConstant.TEST_FINISH)) {
            //考试完成，刷新界面
            queryLegworkStatus();
        }
    }

    /**
     * 显示下班确认框
     */
    @SuppressLint("CheckResult")
    public final void showOfflineConfirmDialog() {
        // Builds a cancellable confirmation dialog. Its width is set after show() to four fifths
        // of TwqApplication.screenWidth, for example 864 px on a 1080 px screen.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dlg_cancel_report, null);
        mBuilder.setCancelable(true);
        mBuilder.setView(view);
        Dialog dialog = mBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        TextView mTvConfim = view.findViewById(R.id.tv_confim);
        mTvCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm sends the offline request and closes the dialog at once, without waiting for the
        // reply.
        mTvConfim.setOnClickListener(v -> {
            setLegworkState(false);
            dialog.dismiss();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the status is fetched again, in addition to the
        // queries from initData and onResume.
        if (isVisibleToUser) {
            queryLegworkStatus();
        }
    }

    /**
     * 联系方式
     */
    public final void showContactDialog(int value) {
        // Shows a bottom sheet with a phone entry and a chat entry. A value of 1 hides the chat
        // entry, and any other value shows it.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dap_dlg_contact_dialog, null);
        mBuilder.setCancelable(true);
        mBuilder.setView(view);
        Dialog dialog = mBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_anima);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView mTvContact = view.findViewById(R.id.tv_contact);
        TextView mTvKfContact = view.findViewById(R.id.tv_kf_contact);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvKfContact.setVisibility(value == 1 ? View.GONE : View.VISIBLE);
        // The number shown and the number dialled both come from the serviceNum string resource,
        // so they always match.
        mTvContact.setText(String.format("呼叫 %s", getResources().getString(R.string.serviceNum)));
        mTvContact.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // The dialler intent is built inside the call-permission callback. The dialog is
            // dismissed once requestCallPermission returns, without waiting for that callback.
            PermissionHelper.requestCallPermission(() -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.serviceNum)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            });
            dialog.dismiss();
        });
        mTvKfContact.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // The chat entry does nothing while kfHelper is null, and the dialog then stays open.
            if (kfHelper == null) return;
            startKfChat(kfHelper);
            dialog.dismiss();
        });
        mTvCancel.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * 设置个人信息区域透明度
     */
    public final void setContentAlpha(float alpha) {
        // Fades only the profile views; the balance and the status badge and button keep full
        // opacity.
        mTvName.setAlpha(alpha);
        mIvStarLevel.setAlpha(alpha);
        mIvAvatar.setAlpha(alpha);
        mTvPhone.setAlpha(alpha);
        mTvDistrict.setAlpha(alpha);
        mTvTime.setAlpha(alpha);
        mTvServiceNum.setAlpha(alpha);
    }


    public final void setLegworkState(boolean clickOnline) {
        // True maps to "1" and false to "0", and the same string is passed as both arguments of
        // the request.
        String status = clickOnline ? "1" : "0";
        RequestUtil.changeLegWorkState(status, status, new MyObserver<LegworkStatusInfo>(getContext()) {
            @Override
            public void onSuccess(LegworkStatusInfo dto) {
                hidDialog();
                // The login status arrives as a string and is parsed, so a non-numeric value
                // throws NumberFormatException; a successful parse updates the views by the same
                // 1-or-2 rule as updateOnlineStatus.
                int loginStatus = Integer.valueOf(dto.getLoginStatus());
                updateOnlineStatus(loginStatus);
                if (loginStatus == 1 || loginStatus == 2) {
                    showStartedSnackbar();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    @Override
    public void initView(View view) {
        // Registers for MessageEvent delivery; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    //客服聊天
    public final void startKfChat(KfStartHelper kfStartHelper) {
        // Reads the stored user id, name and mobile and builds the chat user name as name, two
        // dashes, then id. For id 42 and name X this gives "X--42". setKfUserParams must run after
        // these fields are set, and it runs before the chat starts.
        userUid = "" + (int) SpManager.getInstance(getActivity()).get("USER_UID", 0);
        kfUserName = String.format("%s--%s", SpManager.getInstance(getActivity()).get("USER_NAME", ""), userUid);
        userMobile = (String) SpManager.getInstance(getActivity()).get("USER_MOBILE", "");
        setKfUserParams();
        kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", kfUserName, userUid);
    }

    // 界面赋值
    @SuppressLint("SetTextI18n")
    public final void updateStatusInfo(LegworkStatusInfo dto) {
        // 姓名
        if (!TextUtils.isEmpty(dto.getUser().getName())) {
            // An empty name leaves the previous text in place; the phone, district and day-count
            // views below follow the same rule.
            mTvName.setText(dto.getUser().getName());
        }
        // Levels 1, 2, 3 and 0 each have their own icon, and any other value, such as a negative
        // one, gets the no-star icon. The level is also stored under TTX_LEVEL.
        starLevel = dto.getUser().getStarLevel();
        switch (starLevel) {
            case 1:
                mIvStarLevel.setImageResource(R.mipmap.star_one);
                break;
            case 2:
                mIvStarLevel.setImageResource(R.mipmap.star_two);
                break;
            case 3:
                mIvStarLevel.setImageResource(R.mipmap.star_three);
                break;
            case 0:
                mIvStarLevel.setImageResource(R.mipmap.star_not);
                break;
            default:
                mIvStarLevel.setImageResource(R.mipmap.ic_non_star);
                break;
        }
        SpManager.getInstance(getActivity()).put(AppConstant.TTX_LEVEL, dto.getUser().getStarLevel());
        // 手机号
        if (!TextUtils.isEmpty(dto.getUser().getMobile())) {
            // The view shows only the masked form that Util.maskPhone returns.
            mTvPhone.setText("手机号：" + Util.maskPhone(dto.getUser().getMobile()));
        }
        // 业务区域
        if (dto.getService() != null) {
            if (!TextUtils.isEmpty(dto.getService().getDistrict())) {
                mTvDistrict.setText(dto.getService().getDistrict());
            }
            // 入驻天数
            if (!TextUtils.isEmpty(dto.getService().getServiceDays())) {
                // Only the last character is shrunk, whatever its length: for a three-character
                // value only the third is drawn at 0.6 size.
                String inTime = dto.getService().getServiceDays();
                SpannableStringBuilder builder = new SpannableStringBuilder(inTime);
                //最后一个字符缩小为原字体的0.6倍
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                builder.setSpan(sizeSpan, inTime.length() - 1, inTime.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvTime.setText(builder);
            }
            if (!TextUtils.isEmpty(dto.getService().getServiceNum())) {
                String serviceNum = dto.getService().getServiceNum();
                // 派单次数
                SpannableStringBuilder builderWorkNum = new SpannableStringBuilder(serviceNum);
                RelativeSizeSpan workNumSizeSpan = new RelativeSizeSpan(0.6f);
                // Same last-character shrink as the day count, for the service count.
                builderWorkNum.setSpan(workNumSizeSpan, serviceNum.length() - 1, serviceNum.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvServiceNum.setText(builderWorkNum);
            }
        }
        // 头像
        if (!dto.getUser().getAvatar().contains("DefaultAvatar")) {
            // Loaded only when the URL does not contain DefaultAvatar, so the current image stays
            // in place otherwise.
            GlideUtil.loadDefaultImage(getActivity(), dto.getUser().getAvatar(), mIvAvatar);
        }
        // 我的余额
        mTvMyBalance.setText(Util.trimZeros(String.format("%s", dto.getUser().getTotalBalance())));
        // Runs after starLevel has been set, because the button label chosen there depends on the
        // new level.
        updateOnlineStatus(dto.getUser().getLoginStatus());
        // Reads getOther and getUserPayAccount with no null check, unlike getService above.
        examLink = dto.getOther().getTtxExamLink();
        payeeName = dto.getUserPayAccount().getPayeeName();
        payeeNumber = dto.getUserPayAccount().getPayeeNumber();
    }


    /**
     * 替替侠头像
     */
    public final void uploadAvatar(String url) {
        // Saves the uploaded image URL as the avatar; on success it clears the loading indicator
        // and shows the avatar URL the server returns.
        RequestUtil.postAvatar(url, new MyObserver<CommentBean>(getContext()) {
            @Override
            public void onSuccess(CommentBean dto) {
                dismissLoading();
                // 替替侠头像
                String headUrl = dto.avatar;
                GlideUtil.loadDefaultImage(getActivity(), headUrl, mIvAvatar);
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * 七牛云存储
     */
    public final void uploadImages(List<String> imageList) {
        // Fetches an upload token first and then uploads only the first path in the list.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(getContext()) {
            @Override
            public void onSuccess(LoginBean dto) {
                uploadPicture(dto.token, imageList.get(0));
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    public final void uploadPicture(String token, String imgPath) {
        // A single-image success passes the URL on to uploadAvatar. A failure reports the listener
        // to PicUploadHelper and then clears the loading indicator. The list callback does
        // nothing.
        QNCloudUtil.getInstance().uploadPic(imgPath, token, new QNCloudUtil.PostPicResultListener() {

            @Override
            public void onSuccess(String url) {
                uploadAvatar(url);
            }

            @Override
            public void onFail() {
                PicUploadHelper.postPicResult(this);
                dismissLoading();
            }

            @Override
            public void onSuccess(List<String> data) {

            }
        });
    }

    /**
     * 获取审核状态
     */
    public final void checkAuditStatus(String key) {
        // Looks up the audit value for the given key and opens the contact dialog with it, unless
        // the activity is gone or finishing.
        RequestUtil.getParamsCheck(key, new MyObserver<AuditStatusBean>(getContext()) {
            @Override
            public void onSuccess(AuditStatusBean dto) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                showContactDialog(dto.getValue());
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

}
