/*
 * Login screen offering password login and SMS-code login, with only one of the two layouts held
 * in a shared container at a time. initView looks up the views and may show a token-expiry dialog.
 * It then goes straight to MainActivity when a login flag is stored, and otherwise shows the
 * first-use privacy dialog until it is accepted. The code button starts a 60-second countdown
 * driven by a Handler and a Runnable that reposts itself. login(View) checks the inputs and the
 * agreement checkbox, then sends one of two login requests. On success both save the login info
 * and call updateOrOffline("1"), whose success opens MainActivity and finishes this screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity.start;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.ActionActivity;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ForgetPasswordActivity;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.calbemex.cxlp.ttwq.view.dialog.OverDueDialog;

/**
 * 登录页
 */
@Deprecated
public class LoginActivity extends BaseActivity {

    public LinearLayout varCodeLayout;  // 验证码登录布局
    public LinearLayout passwordLayout; // 密码登录布局
    public TextView switchModeText;     // 切换登录方式文本

    /**
     * false means password mode. The switch listener toggles it, and login reads it to pick which
     * inputs to check.
     */
    public boolean isVarCodeMode = false; // 是否为验证码登录模式

    public TextView forgetPasswordText; // 忘记密码文本

    public TextView userAgreementText;  // 用户协议文本
    public TextView privacyPolicyText;  // 隐私协议文本

    public RelativeLayout loginContainer; // 登录布局容器

    public EditText passwordPhoneInput; // 密码登录的手机号输入框
    public EditText passwordInput;     // 密码登录的密码输入框

    public EditText varCodePhoneInput; // 验证码登录的手机号输入框
    public EditText varCodeInput;     // 验证码登录的验证码输入框

    public TextView getVarCodeButton; // 获取验证码按钮

    public CheckBox agreeCheckBox; // 用户同意协议复选框

    // 倒计时处理器
    public Handler countdownHandler = new Handler();

    /**
     * Seconds left on the code button. It counts down from 60 and is reset to 60 when the
     * countdown ends, so the next request starts full.
     */
    public int countdownSeconds = 60;

    /**
     * Holds the stored FIRST_LOGIN flag, which becomes true once the user accepts a dialog. false
     * is what triggers the privacy dialog.
     */
    public boolean isFirstLogin;

    /**
     * Each run while seconds remain decrements the counter, shows it and reposts itself one second
     * later. Starting from 60, the first run shows 59 and the sixtieth shows 0. The next run finds
     * 0, restores the label, resets to 60 and re-enables the button, about 60 s after the first
     * run.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                countdownSeconds--;
                String countdownText = String.format(getResources().getString(R.string.count_time_by_60), countdownSeconds + "");
                getVarCodeButton.setText(countdownText);
                countdownHandler.postDelayed(this, 1000);
            } else {
                getVarCodeButton.setText(getResources().getString(R.string.get_varCode));
                countdownSeconds = 60;
                getVarCodeButton.setEnabled(true);
                // Also clears any duplicate post still queued, so no stray tick follows the reset.
                countdownHandler.removeCallbacks(this);
            }
        }
    };


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        varCodeLayout = findViewById(R.id.ll_var_code);
        passwordLayout = findViewById(R.id.ll_password);
        switchModeText = findViewById(R.id.tv_switch_mode);
        forgetPasswordText = findViewById(R.id.tv_forget_password);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);
        loginContainer = findViewById(R.id.rl_login_container);

        passwordPhoneInput = findViewById(R.id.et_password_phone);
        passwordInput = findViewById(R.id.et_password);
        varCodePhoneInput = findViewById(R.id.et_var_code_phone);
        varCodeInput = findViewById(R.id.et_var_code);
        getVarCodeButton = findViewById(R.id.tv_get_var_code);
        agreeCheckBox = findViewById(R.id.cb_agree);

        Intent intent = getIntent();
        // The expiry dialog shows only when the LOGIN_TYPE extra equals OVERDUE_TOKEN. The isEmpty
        // check skips a missing or empty extra before equals is called on it.
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra(AppConstant.LOGIN_TYPE))&&intent.getStringExtra(AppConstant.LOGIN_TYPE).equals(AppConstant.OVERDUE_TOKEN)){
            showOverDueDialog();
        }

        // 已登录则直接进入首页
        if ((boolean) SpManager.getInstance(this).get(ApiConfig.IS_LOGIN, false)) {
            // A stored login flag, read with a default of false, skips this screen entirely. The
            // return also skips the privacy-dialog check below.
            MainActivity.start(this);
            finish();
            return;
        }

        //首次登录
        isFirstLogin = (boolean) SpManager.getInstance(this).get(ApiConfig.FIRST_LOGIN, false);
        // The dialog appears on every launch until one of the confirm buttons saves FIRST_LOGIN as
        // true.
        if (!isFirstLogin) {
            showAgreementDialog();
        }
    }

    /**
     * 设置点击事件
     */
    @Override
    public void bindListeners() {
        // 切换登录方式
        switchModeText.setOnClickListener(view -> {
            // Empties the container so the chosen layout is the only child and has no parent when
            // added back. Adding a view that still has a parent throws IllegalStateException.
            loginContainer.removeAllViews(); // 清空父容器中的子View列表
            if (isVarCodeMode) {
                // 切换到密码登录
                passwordLayout.setVisibility(View.VISIBLE);
                varCodeLayout.setVisibility(View.GONE);
                loginContainer.addView(passwordLayout);
            } else {
                // 切换到验证码登录
                passwordLayout.setVisibility(View.GONE);
                varCodeLayout.setVisibility(View.VISIBLE);
                loginContainer.addView(varCodeLayout);
            }
            // Flipped only after the layouts are swapped. The label then offers the other mode,
            // for example the password-login text while in code mode.
            isVarCodeMode = !isVarCodeMode;
            switchModeText.setText(isVarCodeMode ? getResources().getString(R.string.login_by_password) : getResources().getString(R.string.login_by_mobile));
        });

        // 获取验证码
        getVarCodeButton.setOnClickListener(view -> {
            // Disabled first to block repeat taps. Each failed validation below turns it back on.
            getVarCodeButton.setEnabled(false);
            // Drops any pending countdown step so two chains never run together.
            countdownHandler.removeCallbacks(countdownRunnable);
            String phone = varCodePhoneInput.getText().toString().trim();
            //验证手机号
            if (Util.isNullOrEmpty(phone)) {
                ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_mobile), ShowTipUtill.duration);
                getVarCodeButton.setEnabled(true);
                return;
            }
            if (!Util.validatePhone(this, phone)) {
                ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_right_mobile), ShowTipUtill.duration);
                getVarCodeButton.setEnabled(true);
                return;
            }
            // 启动倒计时
            scheduleCountdown();
            // The countdown starts before the request. Neither request callback stops it, so it
            // runs its full 60 s even if the request fails.
            requestVarCode(phone);
        });

        // 忘记密码
        forgetPasswordText.setOnClickListener(view -> {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            startActivity(intent);
        });

        // 打开用户协议
        userAgreementText.setOnClickListener(view -> {
            // 排除重复点击View、快速点击View
            if (!Util.isClickAllowed()) {
                return;
            }
            // ActionActivity receives isUrl false and a fixed extra title, which it uses to choose
            // the agreement text to show.
            Intent intent = new Intent(this, ActionActivity.class);
            intent.putExtra("top_title", "");
            intent.putExtra("isUrl", false);
            intent.putExtra("extra_title", "替替侠注册协议");
            startActivity(intent);
        });

        // 打开隐私协议
        privacyPolicyText.setOnClickListener(view -> {
            // 排除重复点击View、快速点击View
            if (!Util.isClickAllowed()) {
                return;
            }
            Intent intent = new Intent(this, ActionActivity.class);
            intent.putExtra("top_title", "");
            intent.putExtra("isUrl", false);
            intent.putExtra("extra_title", "替替侠隐私协议");
            startActivity(intent);
        });
    }

    /**
     * 登录
     */
    public void login(View view) {
        // Checks run in order: phone empty, phone format, code or password, then the agreement
        // box. The first failure shows a toast and returns without any request.
        if (isVarCodeMode) {
            // 验证码登录
            String phone = varCodePhoneInput.getText().toString().trim();
            String varCode = varCodeInput.getText().toString().trim();

            if (Util.isNullOrEmpty(phone)) {
                ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_mobile), ShowTipUtill.duration);
                return;
            } else {
                boolean phoneResult = Util.validatePhone(this, phone);
                if (!phoneResult) {
                    ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_right_mobile), ShowTipUtill.duration);
                    return;
                }
            }
            if (Util.isNullOrEmpty(varCode)) {
                ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_varCode), ShowTipUtill.duration);
                return;
            }

            // 同意协议
            if (!checkAgreement()) {
                return;
            }
            varCodeLogin(phone, varCode);
        } else {
            // 密码登录
            String phone = passwordPhoneInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();

            if (Util.isNullOrEmpty(phone)) {
                ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_mobile), ShowTipUtill.duration);
                return;
            } else {
                boolean isPhone = Util.validatePhone(this, phone);
                if (!isPhone) {
                    ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_right_mobile), ShowTipUtill.duration);
                    return;
                }
            }
            // Util.isValidPasswordLength decides the rule. The toast resource's name gives the
            // range as 6 to 18 characters.
            boolean isPasswordBetween6 = Util.isValidPasswordLength(password);
            if (!isPasswordBetween6) {
                ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_password_at_least_6_and_less_then_18), ShowTipUtill.duration);
                return;
            }

            // 是否同意协议
            if (!checkAgreement()) {
                return;
            }

            // The trimmed password goes through Des3.encrypt together with the phone number, so
            // passwordLogin receives the encrypted form rather than the text that was typed.
            String newPassword = null;
            try {
                newPassword = Des3.encrypt(password, phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            passwordLogin(phone, newPassword);
        }
    }

    /**
     * 启动倒计时
     */
    public final void scheduleCountdown() {
        // The first tick runs after 100 ms and each later one after 1000 ms, so the button shows
        // 59 almost at once.
        countdownHandler.postDelayed(countdownRunnable, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除倒计时的处理器回调
        if (countdownHandler != null) {
            // Stops a queued tick from updating the button after the activity is destroyed.
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * 打开浏览器
     *
     * @param url   地址
     */
    public void openBrowser(String url) {
        // Hands the address to whatever app handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no app does.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 验证协议
     *
     * @return 是否已同意协议
     */
    public final boolean checkAgreement() {
        // Shows a toast and returns false when the box is unchecked, so both login paths stop
        // before any request.
        boolean agree = agreeCheckBox.isChecked();
        if (!agree) {
            ShowTipUtill.showToast(LoginActivity.this, getResources().getString(R.string.please_check_box), ShowTipUtill.duration);
            return false;
        }
        return true;
    }

    /**
     * 退出应用提示框
     *
     */
    @SuppressLint("CheckResult")
    public final void showExitDialog() {
        // Shown only when the privacy dialog is declined. Its cancel button finishes the activity;
        // its confirm button records acceptance just like the privacy dialog's confirm.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
        View dialogView = View.inflate(this, R.layout.dialog_exit_app, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer math sets the width to four fifths of the screen: 1080 px gives 1080 * 4 / 5 =
        // 864 px.
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialogView.findViewById(R.id.confirm);
        cancel.setOnClickListener(v -> {
            finish();
            dialog.dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            //返回，继续使用
            SpManager.getInstance(LoginActivity.this).put(ApiConfig.FIRST_LOGIN, true);
            // The flag is saved before the SDKs start, so the next launch skips the dialog even if
            // initialization misbehaves.
            TwqApplication.initThirdPartySdks();
            TwqApplication.initJPush();
            dialog.dismiss();
        });
    }

    /**
     * token过期弹窗
     *
     */
    public final void showOverDueDialog(){
        // Shown only from initView, before the stored-login check runs.
        OverDueDialog dialog = new OverDueDialog(this);
        dialog.show();
    }

    /**
     * 首次登录弹窗
     *
     */
    @SuppressLint("CheckResult")
    public final void showAgreementDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
        View dialogView = View.inflate(this, R.layout.dialog_privacy_agreement, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        // Unlike the exit dialog, an outside touch does not close this one, though
        // setCancelable(true) still lets the back key cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = TwqApplication.screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView agreementDetail = dialogView.findViewById(R.id.tv_agreement_detail);
        TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialogView.findViewById(R.id.confirm);

        cancel.setOnClickListener(v -> {
            // Declining does not close the app directly; it opens the exit dialog, which offers
            // one more chance to accept.
            showExitDialog();
            dialog.dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            //同意,继续使用
            SpManager.getInstance(LoginActivity.this).put(ApiConfig.FIRST_LOGIN, true);
            // Same steps, in the same order, as the exit dialog's confirm.
            TwqApplication.initThirdPartySdks();
            TwqApplication.initJPush();
            dialog.dismiss();
        });

        agreementDetail.setOnClickListener(v -> {
            // Opens the privacy page in an external browser through openBrowser.
            openBrowser("https://h5.example/agreement/privacy");
        });
    }

    /**
     * 获取验证码
     */
    public final void requestVarCode(String mobile) {
        // Both callbacks are empty, so the result of the code request never changes the screen.
        RequestUtil.getVarCode(mobile, new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean bean) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Puts the type into the LOGIN_TYPE extra that initView checks. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    public static void start(Context context,String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AppConstant.LOGIN_TYPE,type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 密码登录
     */
    public final void passwordLogin(String mobile,String passwrod) {
        // Success first stores the returned login data, then the screen leaves only after
        // updateOrOffline succeeds. Failure only hides the dialog.
        RequestUtil.loginByPassword(this,mobile, passwrod, new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean bean) {
                saveLoginInfo(LoginActivity.this,bean);
                //调用更新或离线接口
                updateOrOffline("1");
            }

            @Override
            public void onFailure(Throwable e) {
               hidDialog();
            }
        });
    }

    /**
     * 验证码登录
     */
    public final void varCodeLogin(String mobile,String varCode) {
        // Same flow as passwordLogin, but with the code sent in place of an encrypted password.
        RequestUtil.loginByVarCode(mobile, varCode, new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean bean) {
                saveLoginInfo(LoginActivity.this,bean);
                //调用更新或离线接口
                updateOrOffline("1");
            }

            @Override
            public void onFailure(Throwable e) {
               hidDialog();
            }
        });
    }

    /**
     * 更新状态或离线
     */
    public final void updateOrOffline(String status){
        // Success opens MainActivity and finishes this activity. Failure only dismisses the
        // loading view, so the user stays here even though the login info was already saved.
        RequestUtil.updateOrOffline(status, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
                MainActivity.start(LoginActivity.this);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
               dismissLoading();
            }
        });
    }
}
