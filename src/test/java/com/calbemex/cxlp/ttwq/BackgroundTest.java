package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.ui.activity.NewOrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.OrderActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.ui.activity.set.SettingActivity;
import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Jobs: the JPush receiver (new-order push, opened notification, the sound), location reporting, web pages calling the app. */
public class BackgroundTest extends AccountTestBase {

    private static void push(String action, String extra) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        await(() -> true);
    }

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
        SettingActivity top = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SoundPool pool = SoundHelper.getInstance().soundPool;
        shadowOf(pool).clearPlayed();
        String msg = "{\"service_id\":\"S1001\",\"pushType\":\"0\",\"total\":\"3\"}";
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, msg);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(msg, next.getStringExtra(AppConstant.JP_CONTENT));
        assertEquals(3, badge());
        shadowOf(pool).notifyResourceLoaded(R.raw.new_order_sound, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.new_order_sound));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        next = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra(AppConstant.SERVICE_ID));
        assertTrue(top.isFinishing());
    }

    @Test
    public void pushesOpenNothingOnTheLoginScreenOrForOtherTypes() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        sp().put(ApiConfig.FIRST_LOGIN, true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"service_id\":\"S1002\",\"pushType\":\"0\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(1, badge());
        Robolectric.buildActivity(SettingActivity.class).setup();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"service_id\":\"S1003\",\"pushType\":\"1\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("S1003", sp().get(AppConstant.SERVICE_ID, ""));
    }

    private static AMapLocation fix(double lat, double lng, String address) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAddress(address);
        l.setCity("上海市");
        l.setErrorCode(0);
        return l;
    }

    @Test
    public void mainScreenReportsTheLocationAtMostEvery90Seconds() throws Exception {
        login();
        LocationServiceReport.instance = null;
        sp().put(ApiConfig.FIRST_LOGIN, true);
        TwqApplication.initThirdPartySdks(); // what the start does once the agent has consented
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        LocationServiceReport r = LocationServiceReport.getInstance();
        try {
            assertTrue(r.locationClient.isStarted());
            r.locationListener.onLocationChanged(fix(31.2304, 121.4737, "上海市黄浦区人民大道200号"));
            await(() -> r.lastReportTime > 0);
            long reported = r.lastReportTime;
            r.locationListener.onLocationChanged(fix(31.3, 121.5, "上海市静安区"));
            Thread.sleep(500);
            await(() -> true);
            assertEquals(reported, r.lastReportTime);
            JsonObject at = agent().getAsJsonObject("location");
            assertEquals("31.2304", at.get("latitude").getAsString());
            assertEquals("121.4737", at.get("longitude").getAsString());
            assertEquals("上海市黄浦区人民大道200号", at.get("address").getAsString());
            assertEquals("上海", sp().get("location_city", ""));
        } finally {
            r.locationClient.onDestroy(); // the location SDK's own threads, which the service's onDestroy ends
            LocationServiceReport.instance = null;
        }
    }

    @Test
    public void webPageGetsTheTokenAPhotoAndCanCloseTheScreen() throws Exception {
        String token = login();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(app(), WebViewActivity.class).putExtra("urls", "https://h5.example/app/exam");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        String url = shadowOf(w.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.example/app/exam?Authorization=") && url.endsWith(":" + token));
        WebViewClient client = shadowOf(w.mWebView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(w.mWebView, "tel:4000000000"));
        assertFalse(client.shouldOverrideUrlLoading(w.mWebView, "https://h5.example/app/exam/2"));

        Uri[][] chosen = {null};
        shadowOf(w.mWebView).getWebChromeClient().onShowFileChooser(w.mWebView, uris -> chosen[0] = uris, null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_friendCircle));
        File photo = photo("answer.jpg");
        pick(w, photo);
        assertEquals(Uri.fromFile(photo), chosen[0][0]);

        assertTrue(client.shouldOverrideUrlLoading(w.mWebView, "https://h5.example/app/exam?name=ic_back"));
        assertTrue(w.isFinishing());
    }
}
