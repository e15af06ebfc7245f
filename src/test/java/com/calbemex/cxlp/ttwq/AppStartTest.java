/*
 * Checks how the app starts. The launcher intent resolves to LoginActivity, and a first run with
 * nothing stored shows a privacy consent dialog. A stored login flag makes LoginActivity forward
 * to MainActivity and finish. Both tests rely on AppTest's per-test setup: the BackendServer is
 * running at ApiConfig.BASE_URL and the app's static singletons have been cleared.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the application, the launcher screen (with the backend stand-in running), and the
 * logged-in shortcut to the home screen. `mvn -B test -Dtest=AppStartTest` is the README's start command.
 */
public class AppStartTest extends AppTest {

    @Test
    public void launcherIsLoginAndFirstRunAsksForConsent() throws Exception {
        // The test needs the application Robolectric built from the manifest to be the same object
        // that TwqApplication.getInstance() returns.
        TwqApplication app = (TwqApplication) RuntimeEnvironment.getApplication();
        assertTrue(TwqApplication.getInstance() == app);
        // The launcher intent is limited to the app's package and resolved through the package
        // manager. The test therefore follows whatever the manifest declares as launcher, and then
        // requires that to be LoginActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);

        // The activity is built from the resolved class name with the launcher intent, as the
        // system would start it. setup() runs it through create, start and resume.
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class), launcher).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started; the launcher opened " + login.getLocalClassName()
                + " against " + ApiConfig.BASE_URL);
        assertNotNull(login.agreeCheckBox);
        // Nothing has been stored in preferences yet, so the screen must already be showing a
        // dialog once setup() returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(dialog(), login.getString(R.string.text_dialog_privacy_hint2))); // what it asks
        assertEquals("查看《隐私政策》详情", ((TextView) dialog().findViewById(R.id.tv_agreement_detail)).getText().toString());
    }

    @Test
    public void loggedInStartOpensMainScreen() {
        // The flag has to be stored before the activity is built, because LoginActivity reads it
        // during setup().
        sp().put(ApiConfig.IS_LOGIN, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // getNextStartedActivity consumes the recorded intent, so this is the first screen
        // LoginActivity started.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
