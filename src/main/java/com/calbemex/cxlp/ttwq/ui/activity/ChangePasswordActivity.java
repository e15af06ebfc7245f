/*
 * Lets a logged-in user change their password. A click on the submit card runs submitPassword,
 * which reads the stored login name and validates the three fields. It then passes each password
 * through Des3.encrypt keyed by that name and sends them with RequestUtil.changPassword. A
 * successful response opens a dialog whose only button resets the stored login state and opens the
 * login screen, so the user signs in again with the new password.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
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
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.calbemex.cxlp.ttwq.view.dialog.CommonDialog;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Old, new and repeated new password inputs; each value is trimmed before it is checked or
     * sent.
     */
    public EditText oldPasswordEdit,newPasswordEdit,confirmPasswordEdit;
    public CommonDialog logoutDialog;
    public CardView submitCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        TextView changePasswordTv = findViewById(R.id.title_tv);
        changePasswordTv.setText(getResources().getString(R.string.change_password));
        final LinearLayout backIv = findViewById(R.id.back_ll);
        final TextView forgetPasswordTv = findViewById(R.id.forget_password_tv);
        oldPasswordEdit = findViewById(R.id.old_password_edit);
        newPasswordEdit = findViewById(R.id.new_password_edit);
        confirmPasswordEdit = findViewById(R.id.again_password_edit);
        submitCard = findViewById(R.id.submit_card);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A view keeps one click listener, so the one set further down replaces this empty one.
        forgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        submitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from submitPassword, including one thrown by Des3.encrypt, is only
                // printed here.
                try {
                    submitPassword();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        forgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePasswordActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void bindListeners() {

    }

    /**
     * 点击提交按钮
     */
    public final void submitPassword() throws Exception{
        // Falls back to an empty string when no login name is stored; the same value is both sent
        // to the server and used as the encryption key.
        String loginName = (String) SpManager.getInstance(ChangePasswordActivity.this).get(AppConstant.KEY_LOGIN_NAME, "");
        final String oldPassword = oldPasswordEdit.getText().toString().trim();
        final String newPassword = newPasswordEdit.getText().toString().trim();
        final String confirmNewPassword = confirmPasswordEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure: each field must be non-empty after
        // trimming, then the new and repeated passwords must have at least 6 characters, e.g.
        // "abc12" (5 characters) shows the password_count tip. The old password has no length
        // check.
        if (TextUtils.isEmpty(oldPassword)) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_hint), ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(newPassword)){
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_hint), ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(confirmNewPassword)){
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_hint), ShowTipUtill.duration);
            return;
        }
        if (newPassword.length() < 6) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_count), ShowTipUtill.duration);
            return;
        }
        if (confirmNewPassword.length() < 6) {
            ShowTipUtill.showToast(this, getResources().getString(R.string.password_count), ShowTipUtill.duration);
            return;
        }
        // Encryption runs while the arguments are built, so an exception from it stops before any
        // request is made.
        RequestUtil.changPassword(ChangePasswordActivity.this,
                loginName,
                Des3.encrypt(oldPassword,loginName),
                Des3.encrypt(newPassword,loginName),
                Des3.encrypt(confirmNewPassword,loginName),
                new MyObserver<CommentBean>(ChangePasswordActivity.this) {
                    @Override
                    public void onSuccess(CommentBean bean) {
                        showLogoutDialog();
                    }

                    // On failure the logout dialog is not shown and the fields keep their text.
                    @Override
                    public void onFailure(Throwable e) {
                        hidDialog();
                    }
                });
    }

    /**
     * 修改成功后弹出提示，确认后跳转到登录界面
     */
    public final void showLogoutDialog() {
        // Created on the first success and reused afterwards, with its settings applied again on
        // each call.
        if (logoutDialog == null) {
            logoutDialog = new CommonDialog(this);
        }
        // Not cancelable and with the cancel button hidden, so the confirm button is the only way
        // out of the dialog.
        logoutDialog.setCancelable(false);
        logoutDialog.setContentVisible(false);
        logoutDialog.setTitle(getResources().getString(R.string.change_success));
        logoutDialog.setCancelText(getResources().getString(R.string.cancel));
        logoutDialog.setCancelVisible(false);
        logoutDialog.setSureText(getResources().getString(R.string.csure));
        logoutDialog.show();

        // Installed after show; taps are handled later on the main thread, so the listener is in
        // place before any can arrive.
        logoutDialog.setOnSureClickListener(new CommonDialog.OnSureClickListener() {
            @Override
            public void onClick() {
                // The stored login flag goes to false and the login screen opens tagged with
                // LOGIN_SOURCE, then AppManager's finishAll and stopReporting end this session's
                // screens and location reporting.
                SpManager.getInstance(ChangePasswordActivity.this).put(ApiConfig.IS_LOGIN, false);
                LoginActivity.start(ChangePasswordActivity.this, AppConstant.LOGIN_SOURCE);
                AppManager.getInstance().finishAll();
                LocationServiceReport.getInstance().stopReporting();
            }
        });
    }
}
