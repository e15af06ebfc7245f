/*
 * Checks the login screen against the fake backend: password and SMS-code login, the local checks
 * done before a request is sent, and what happens when a stored token is refused. A successful
 * login is judged by three things: MainActivity starts next, IS_LOGIN is true in the shared
 * preferences and a non-empty token is stored. The refused-token test starts from preferences that
 * claim a login. It then drains every activity start recorded by the application, and checks that
 * the agent ends with exactly one live login screen and one showing expiry dialog.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.calbemex.cxlp.ttwq.http.ApiCode;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.view.dialog.OverDueDialog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: password login, SMS-code login, the checks before a login is sent, forced re-login. */
public class LoginTest extends AppTest {

    private LoginActivity open() {
        // FIRST_LOGIN is stored as true before the activity is built, so the screen reads it on
        // creation.
        sp().put(ApiConfig.FIRST_LOGIN, true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void assertOpensMain(LoginActivity a) {
        // Waits for the start, because the login reply arrives asynchronously.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue((Boolean) sp().get(ApiConfig.IS_LOGIN, false));
        assertFalse(((String) sp().get(ApiConfig.TOKEN, "")).isEmpty());
    }

    @Test
    public void passwordLoginStoresTokenAndOpensMainScreen() {
        LoginActivity a = open();
        a.passwordPhoneInput.setText(MOBILE);
        a.passwordInput.setText(PASSWORD);
        a.agreeCheckBox.setChecked(true);
        a.login(null);
        assertOpensMain(a);
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        LoginActivity a = open();
        a.passwordPhoneInput.setText(MOBILE);
        a.passwordInput.setText("wrong-pass");
        a.agreeCheckBox.setChecked(true);
        a.login(null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) sp().get(ApiConfig.IS_LOGIN, false));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A one-element array lets the anonymous observer write the code; 0 means no failure has
        // been reported yet.
        int[] code = {0};
        // The same wrong login is sent again through RequestUtil with this observer, to read the
        // server's error code directly.
        RequestUtil.loginByPassword(a, MOBILE, "wrong-pass", new MyObserver<LoginBean>(a, false) {
            @Override
            protected void onSuccess(LoginBean data) {
            }

            @Override
            protected void onFailure(Throwable e) {
                code[0] = ((ApiException) e).getErrorCode();
            }
        });
        await(() -> code[0] != 0);
        assertEquals(ApiCode.USERNAME_OR_PASSWORD_ERROR, code[0]);
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = open();
        a.switchModeText.performClick();
        a.varCodePhoneInput.setText(MOBILE);
        a.getVarCodeButton.performClick();
        // The fake server records the SMS code it issued for the number, and that code is then
        // typed in.
        await(() -> server.smsCode(MOBILE) != null);
        a.varCodeInput.setText(server.smsCode(MOBILE));
        a.agreeCheckBox.setChecked(true);
        a.login(null);
        assertOpensMain(a);
    }

    @Test
    public void loginIsCheckedBeforeItIsSent() {
        LoginActivity a = open();
        a.passwordPhoneInput.setText(MOBILE);
        // A 5-character password fails the 6-to-18 length check before anything is sent.
        a.passwordInput.setText("12345");
        a.agreeCheckBox.setChecked(true);
        a.login(null);
        assertEquals(a.getString(R.string.please_input_password_at_least_6_and_less_then_18), ShadowToast.getTextOfLatestToast());
        a.passwordInput.setText(PASSWORD);
        a.agreeCheckBox.setChecked(false);
        a.login(null);
        assertEquals(a.getString(R.string.please_check_box), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt leaves the screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void startWithRefusedTokenLeavesOneLoginScreenThatSaysWhy() throws Exception {
        consent();
        sp().put(ApiConfig.IS_LOGIN, true);
        sp().put(ApiConfig.TOKEN, "not-a-token");
        // With IS_LOGIN true, the login screen goes straight to MainActivity, whose calls are then
        // refused because the token is bad.
        MainActivity main = follow(Robolectric.buildActivity(LoginActivity.class).setup().get(), MainActivity.class);
        settle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity login = null;
        int starts = 0;
        // Every activity started in the application is drained, and each login-screen start is
        // opened. Each such start must carry the expired-token login type.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) continue;
            assertEquals(AppConstant.OVERDUE_TOKEN, next.getStringExtra(AppConstant.LOGIN_TYPE));
            login = open(next);
            starts++;
        }
        // More than one refused call each starts a login screen, yet only one screen may remain
        // live; so the extra ones must close.
        assertTrue("each refused call starts the login screen", starts > 1);
        assertFalse((Boolean) sp().get(ApiConfig.IS_LOGIN, true));
        assertTrue(main.isFinishing());
        // The only live activity left is the last login screen opened.
        assertEquals(Collections.singletonList(login), live());
        List<Dialog> expiry = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OverDueDialog && d.isShowing())
                .collect(Collectors.toList());
        // Exactly one expiry dialog may be showing, even though several calls were refused.
        assertEquals(1, expiry.size());
        assertNotNull(find(expiry.get(0).getWindow().getDecorView(), "登录已过期，请重新登录"));
    }
}
