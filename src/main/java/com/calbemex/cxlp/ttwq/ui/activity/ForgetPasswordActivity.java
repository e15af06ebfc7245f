/*
 * Implements a password-reset screen. The user enters a phone number, requests a verification
 * code, then submits the code with a new password entered twice. Tapping the send-code view
 * validates the phone, disables the view, starts a handler-driven countdown that re-enables it
 * when it runs out, and asks the server for a code. Submitting validates all four fields, encrypts
 * both passwords and calls the reset endpoint; on success a non-cancelable dialog sends the user
 * back to login. The countdown counter and handler are shared by the click listener and the
 * runnable, so only one tick chain should be pending at a time.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

public class ForgetPasswordActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etVerifyCode;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private CardView cvSubmit;
    private TextView sendCodeView;
    /**
     * Created while the activity is constructed on the main thread, so the countdown ticks also
     * run there and may update view text.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the send-code view is enabled again; it is reset to 60 whenever a
     * countdown finishes.
     */
    private int countdown = 60;
    private CommonDialog dialog;

    /**
     * Each run decrements countdown and reposts itself one second later. A run that finds
     * countdown already at 0 restores the original label, resets the counter to 60 and re-enables
     * the view. Example: the first run, 100 ms after the tap, shows 59; the run at about 59.1 s
     * shows 0; the run at about 60.1 s resets, so the view stays disabled about 60 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                String countdownText = String.format(getResources().getString(R.string.countdown_seconds), countdown+"");
                sendCodeView.setText(countdownText);
                handler.postDelayed(this, 1000);
            } else {
                sendCodeView.setText(getResources().getString(R.string.send_verify_code));
                countdown = 60;
                sendCodeView.setEnabled(true);
                // Clears any queued copy of this runnable; this run does not repost, so the chain
                // stops here.
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void bindListeners() {
        cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from submitForgetPassword, including any from the encryption step,
                // are printed and swallowed, so a failed submit leaves the screen as it was.
                try {
                    submitForgetPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        LinearLayout llBack = findViewById(R.id.llBack);
        TextView tvTitle = findViewById(R.id.tv_title);
        etPhone = findViewById(R.id.et_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        sendCodeView = findViewById(R.id.tv_send_code);
        cvSubmit = findViewById(R.id.cv_submit);
        tvTitle.setText(getResources().getString(R.string.forget_password));
        llBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        }
        );
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is disabled first so repeated taps cannot start a second request; each
                // validation failure below re-enables it before returning.
                sendCodeView.setEnabled(false);
                // Cancels any pending tick so two runnable chains never decrement the shared
                // countdown at the same time.
                handler.removeCallbacks(countdownRunnable);
                String phone = etPhone.getText().toString().trim();
                if (Util.isNullOrEmpty(phone) ) {
                    ShowTipUtill.showToast(ForgetPasswordActivity.this, getResources().getString(R.string.please_input_phone_num), ShowTipUtill.duration);
                    sendCodeView.setEnabled(true);
                    return;

                }
                boolean isphone = Util.validatePhone(ForgetPasswordActivity.this, phone);
                if (!isphone) {
                    ShowTipUtill.showToast(ForgetPasswordActivity.this, getResources().getString(R.string.phone_num_err), ShowTipUtill.duration);
                    sendCodeView.setEnabled(true);
                    return;
                }
                // The countdown starts before the request is sent, so it runs whatever the server
                // replies.
                startCountdown();
                sendVerifyCode(phone);

            }
        });

    }

    /**
     * Called only after the phone has passed the empty check and validatePhone, so the request
     * always carries a non-empty, trimmed number.
     */
    private void sendVerifyCode(String phone) {
        RequestUtil.getVarCode(phone, new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean res) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * The first tick fires after 100 ms rather than a full second, so the label switches to the
     * countdown text almost at once.
     */
    private void startCountdown() {
        // Start countdown and update textView every second
        handler.postDelayed(countdownRunnable, 100);

    }


    /**
     * Reads and trims all four fields, then returns with a toast at the first failing check: empty
     * phone, empty code, empty password or confirmation, or either password shorter than 6
     * characters. Example: "12345 " trims to five characters and is rejected with the
     * password-rule message.
     */
    private void submitForgetPassword() throws Exception {
        String phone = etPhone.getText().toString().trim();
        String varCode = etVerifyCode.getText().toString().trim();
        String password = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        // Validate input
        if (TextUtils.isEmpty(phone)) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_phone_num), ShowTipUtill.duration);
            return;


        }

        if (TextUtils.isEmpty(varCode)) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.please_input_verify_code), ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.input_true_password), ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.input_true_password), ShowTipUtill.duration);
            return;
        }

        if (password.length()<6) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_rule), ShowTipUtill.duration);
            return;
        }
        if (confirmPassword.length()<6) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_rule), ShowTipUtill.duration);
            return;
        }

        // Each password is passed to Des3.encrypt with the phone number as the second argument.
        // Both encrypted values go to getForgetPassword along with the raw phone and code.
        String encrpt_pw = Des3.encrypt(password,phone);
        String encrpt_rpw = Des3.encrypt(confirmPassword ,phone);
        RequestUtil.getForgetPassword(this, phone, varCode, encrpt_pw, encrpt_rpw, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean res) {
                showResetSuccessDialog();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only hidDialog runs, and the fields keep their contents so the user
                // can correct them and resubmit.
                hidDialog();
            }
        });

    }

    /**
     * The dialog is built once and reused on later successes. It is non-cancelable and has no
     * cancel button, so the confirm button is the only way out.
     */
    private void showResetSuccessDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(this);
        }

        dialog.setCancelable(false);
        dialog.setContentVisible(false);
        dialog.setTitle(getResources().getString(R.string.tips_voice));
        dialog.setContent(getResources().getString(R.string.reset_success));
        dialog.setCancelVisible(false);
        dialog.setSureText(getResources().getString(R.string.confirm));
        dialog.show();

        dialog.setOnSureClickListener(new CommonDialog.OnSureClickListener() {
            @Override
            public void onClick() {
                // Clears the stored login flag, opens the login screen, stops location reporting,
                // and finally finishes every activity tracked by AppManager, so the user must sign
                // in again with the new password.
                SpManager.getInstance(ForgetPasswordActivity.this).put(ApiConfig.IS_LOGIN, false);
                LoginActivity.start(ForgetPasswordActivity.this,AppConstant.LOGIN_NORMAL);
                LocationServiceReport.getInstance().stopReporting();
                AppManager.getInstance().finishAll();

            }
        });
    }
}
