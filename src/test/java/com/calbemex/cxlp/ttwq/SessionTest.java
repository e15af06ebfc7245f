/*
 * Covers password reset, logout and the agreement pages by driving the login, forgot-password and
 * settings screens against the test server. Robolectric builds each screen, and the intent a
 * screen started is captured to build the next one, so a flow moves between screens by hand.
 * canLogIn calls the login API directly to find out which password the server accepts after a
 * reset.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.ActionActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ForgetPasswordActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.SettingActivity;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.des3.Des3;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: forgot password, log out, the agreement / privacy / account-cancellation pages. */
public class SessionTest extends AppTest {

    private LoginActivity openLogin() {
        sp().put(ApiConfig.FIRST_LOGIN, true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Reaches the reset screen the way a user does, through the login screen's link, so it runs
     * with the intent the login screen built.
     */
    private ForgetPasswordActivity openForget() {
        LoginActivity login = openLogin();
        login.forgetPasswordText.performClick();
        return Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills in the phone and code, puts the same password in both password fields, and submits.
     */
    private static void type(ForgetPasswordActivity f, String code, String pw) {
        ((TextView) f.findViewById(R.id.et_phone)).setText(MOBILE);
        ((TextView) f.findViewById(R.id.et_verify_code)).setText(code);
        ((TextView) f.findViewById(R.id.et_new_password)).setText(pw);
        ((TextView) f.findViewById(R.id.et_confirm_password)).setText(pw);
        f.findViewById(R.id.cv_submit).performClick();
    }

    /**
     * The one-element array lets the anonymous observer report back, since it can only write
     * through an effectively final local; null means no answer yet. The password is encrypted with
     * Des3, with the phone number passed as the second argument.
     */
    private boolean canLogIn(String pw) throws Exception {
        String[] r = {null};
        RequestUtil.loginByPassword(app(), MOBILE, Des3.encrypt(pw, MOBILE), new MyObserver<LoginBean>(app(), false) {
            @Override
            protected void onSuccess(LoginBean b) {
                r[0] = "ok";
            }

            @Override
            protected void onFailure(Throwable e) {
                r[0] = "refused";
            }
        });
        await(() -> r[0] != null);
        return r[0].equals("ok");
    }

    @Test
    public void forgotPasswordResetsItWithAnSmsCode() throws Exception {
        ForgetPasswordActivity f = openForget();
        ((TextView) f.findViewById(R.id.et_phone)).setText(MOBILE);
        f.findViewById(R.id.tv_send_code).performClick();
        // The server keeps the code it sent, so the test reads it there rather than from a
        // message.
        await(() -> server.smsCode(MOBILE) != null);
        type(f, server.smsCode(MOBILE), "newpass88");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.btn_sure).performClick();
        // Confirming the success dialog starts the login screen, which is then opened from the
        // reset screen's started intent.
        Activity login = open(started(f, LoginActivity.class));
        // The default true makes an unwritten login flag fail the check.
        assertFalse((Boolean) sp().get(ApiConfig.IS_LOGIN, true));
        assertTrue(f.isFinishing());
        assertEquals(Collections.singletonList(login), live()); // the login screen the reset began on, and no other
        login.onBackPressed();
        assertTrue(live().isEmpty()); // Back from it leaves the app
        // After the reset the new password logs in and the old one is refused.
        assertTrue(canLogIn("newpass88"));
        assertFalse(canLogIn(PASSWORD));
    }

    @Test
    public void passwordResetIsRefusedOnShortPasswordOrWrongCode() throws Exception {
        ForgetPasswordActivity f = openForget();
        // A five-character password is refused locally with the password-rule toast before any
        // request, so no wait is needed; the wrong code that follows goes to the server, which
        // answers with an error toast.
        type(f, "123456", "abc12");
        assertEquals(f.getString(R.string.password_rule), ShadowToast.getTextOfLatestToast());
        type(f, "000000", "newpass88");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No shown dialog has a confirm button, so the reset never reached its success step.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.btn_sure));
        // The refused reset left the old password working.
        assertTrue(canLogIn(PASSWORD));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        login();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings row with id title_fapiao opens the logout confirmation.
        tap(s.findViewById(R.id.title_fapiao));
        assertTrue(s.dialog.dialog.isShowing());
        s.dialog.sureButton.performClick();
        // Logout starts the login screen through the application, so its intent is peeked on the
        // application's shadow.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstant.LOGIN_NORMAL, next.getStringExtra(AppConstant.LOGIN_TYPE));
        assertFalse((Boolean) sp().get(ApiConfig.IS_LOGIN, true));
        // The default "x" means only a token cleared to "" passes.
        assertEquals("", sp().get(ApiConfig.TOKEN, "x"));
        assertTrue(s.isFinishing());
        // The old session no longer works on the server: the info request answers with code 10003.
        assertEquals(10003, call("GET", "b1/user/getLegworkInfo", null).get("code").getAsInt());
    }

    /**
     * Taps the link, builds the ActionActivity from the intent it started, and returns the URL its
     * web view last loaded.
     */
    private String page(Activity from, View link) throws Exception {
        tap(link);
        ActionActivity a = Robolectric.buildActivity(ActionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    @Test
    public void agreementPagesOpenFromLoginAndSettings() throws Exception {
        LoginActivity login = openLogin();
        assertEquals("https://agreements.example/agreement/tiTiXiaRegister", page(login, login.userAgreementText));
        assertEquals("https://agreements.example/agreement/tiTiXiaPrivacy", page(login, login.privacyPolicyText));
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // On settings, title_xinxi opens the cancellation page and title_xueli opens the privacy
        // page.
        assertEquals("https://agreements.example/agreement/tiTiXiaCancellation", page(s, s.findViewById(R.id.title_xinxi)));
        assertEquals("https://agreements.example/agreement/tiTiXiaPrivacy", page(s, s.findViewById(R.id.title_xueli)));
    }
}
