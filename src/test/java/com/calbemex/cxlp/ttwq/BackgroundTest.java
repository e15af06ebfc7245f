/*
 * Drives the app's background paths. JPush broadcasts go through push(), and each test checks the
 * screens they start, the badge broadcasts and the SoundPool ring. A WebViewActivity is exercised
 * through its WebViewClient and WebChromeClient, including the photo chooser answered by pick().
 * CrashHandler's report is checked in the server db. Tests log in first where the app needs a
 * token, and they read every started intent from the application shadow.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

import cn.jpush.android.api.JPushInterface;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.NewOrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.SettingActivity;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Jobs: the JPush receiver (new-order push, opened notification, the sound), web pages calling the app, the crash report. */
public class BackgroundTest extends AppTest {

    /**
     * Scans every broadcast sent during the test, and the last badge update wins. It returns -1
     * when no badge update was sent.
     */
    private static int badge() {
        int n = -1;
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (i.getAction().equals("android.intent.action.BADGE_COUNT_UPDATE")) n = i.getIntExtra("badge_count", -1);
        }
        return n;
    }

    @Test
    public void newOrderPushRingsAndOpensTheOrder() throws Exception {
        login();
        // A non-login screen is open here; compare the login-screen case below, where the same
        // push opens nothing.
        Robolectric.buildActivity(SettingActivity.class).setup();
        SoundPool pool = SoundHelper.getInstance().soundPool;
        // Clearing earlier plays means only a ring caused by this push can pass the check.
        shadowOf(pool).clearPlayed();
        String msg = "{\"service_id\":\"S1001\",\"pushType\":\"0\",\"total\":\"3\"}";
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, msg);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), next.getComponent().getClassName());
        // The raw message JSON reaches the new screen unchanged.
        assertEquals(msg, next.getStringExtra(AppConstant.JP_CONTENT));
        NewOrderActivity newOrder = Robolectric.buildActivity(NewOrderActivity.class, next).setup().get();
        // The message's total of 3 becomes the badge count.
        assertEquals(3, badge());
        // Loading finishes only when the shadow reports it, and the ring is delayed, so the looper
        // is advanced one second before checking.
        shadowOf(pool).notifyResourceLoaded(R.raw.new_order_sound, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.new_order_sound));

        // Opening the notification carries no payload. The order screen gets S1001 from the
        // earlier message, and the new-order screen is finished.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        next = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra(AppConstant.SERVICE_ID));
        assertTrue(newOrder.isFinishing());
    }

    @Test
    public void newOrderRingsAgainAfterTheMainScreenOpenedBeforeTheRing() throws Exception {
        login();
        String msg = "{\"service_id\":\"S1001\",\"pushType\":\"0\",\"total\":\"1\"}";
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, msg);
        shadowOf(SoundHelper.getInstance().soundPool).notifyResourceLoaded(R.raw.new_order_sound, true);
        Robolectric.buildActivity(MainActivity.class).setup(); // releases the sound within the delay before the ring
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, msg);
        // The pool is read again after the second push, so the ring is checked on the
        // SoundHelper's current pool.
        SoundPool pool = SoundHelper.getInstance().soundPool;
        shadowOf(pool).notifyResourceLoaded(R.raw.new_order_sound, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.new_order_sound));
    }

    @Test
    public void pushesOpenNothingOnTheLoginScreenOrForOtherTypes() {
        // Before any screen exists, an opened notification starts nothing.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        sp().put(ApiConfig.FIRST_LOGIN, true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"service_id\":\"S1002\",\"pushType\":\"0\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The message carries no total, and the badge still becomes 1.
        assertEquals(1, badge());
        Robolectric.buildActivity(SettingActivity.class).setup();
        // Type 1 opens nothing, but its service id is stored in preferences.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"service_id\":\"S1003\",\"pushType\":\"1\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("S1003", sp().get(AppConstant.SERVICE_ID, ""));
    }

    @Test
    public void webPageGetsTheTokenAPhotoAndCanCloseTheScreen() throws Exception {
        String token = login();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(app(), WebViewActivity.class).putExtra("urls", "https://h5.example/app/exam");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        String url = shadowOf(w.mWebView).getLastLoadedUrl();
        // The page URL gains the token as an Authorization query parameter, ending in a colon and
        // the token.
        assertTrue(url, url.startsWith("https://h5.example/app/exam?Authorization=") && url.endsWith(":" + token));
        WebViewClient client = shadowOf(w.mWebView).getWebViewClient();
        // A tel: link is handled by the app (true), while an ordinary https link stays in the web
        // view (false).
        assertTrue(client.shouldOverrideUrlLoading(w.mWebView, "tel:4000000000"));
        assertFalse(client.shouldOverrideUrlLoading(w.mWebView, "https://h5.example/app/exam/2"));

        Uri[][] chosen = {null};
        // The test's lambda stands in as the page's file-chooser callback and records the Uris the
        // app returns.
        shadowOf(w.mWebView).getWebChromeClient().onShowFileChooser(w.mWebView, uris -> chosen[0] = uris, null);
        // The chooser opens a dialog, and this option leads to the picker that pick() answers.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_friendCircle));
        File photo = photo("answer");
        pick(w, photo);
        assertEquals(Uri.fromFile(photo), chosen[0][0]);

        // A URL carrying name=ic_back is intercepted and closes the screen.
        assertTrue(client.shouldOverrideUrlLoading(w.mWebView, "https://h5.example/app/exam?name=ic_back"));
        assertTrue(w.isFinishing());
    }

    @Test
    public void cancellingThePhotoChoiceAnswersTheWebPage() throws Exception {
        login();
        Intent open = new Intent(app(), WebViewActivity.class).putExtra("urls", "https://h5.example/app/exam");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        boolean[] answered = {false};
        // The page expects an answer even on cancel, so a null value must reach the callback.
        shadowOf(w.mWebView).getWebChromeClient().onShowFileChooser(w.mWebView, uris -> answered[0] = uris == null, null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(answered[0]);
    }

    @Test
    public void crashReportReachesTheServer() {
        // appCrashHandler was captured before AppTest cleared the default handler, so this checks
        // that the app installed CrashHandler.
        assertSame(CrashHandler.getInstance(), appCrashHandler);
        assertTrue(CrashHandler.getInstance().handleException(new IllegalStateException("bad order state S1001")));
        await(() -> db().has("errorlog"));
        String report = db().getAsJsonArray("errorlog").get(0).getAsJsonObject().get("exceptionMsg").getAsString();
        // The stored report must hold both the exception's text and a stack frame from this test
        // class.
        assertTrue(report, report.contains("java.lang.IllegalStateException: bad order state S1001") && report.contains("at com.calbemex.cxlp.ttwq.BackgroundTest."));
    }
}
