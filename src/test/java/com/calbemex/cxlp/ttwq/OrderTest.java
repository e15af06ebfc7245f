package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Order tests: a logged-in agent with location and call permission, taps, and the server's view of an order. */
public abstract class OrderTest extends AppTest {
    protected String token;

    @Before
    public void logIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        sp().put(ApiConfig.FIRST_LOGIN, true);
        TwqApplication.initThirdPartySdks();
        LoginBean[] got = new LoginBean[1];
        Context app = RuntimeEnvironment.getApplication();
        RequestUtil.loginByPassword(app, MOBILE, Des3.encrypt(PASSWORD, MOBILE), new MyObserver<LoginBean>(app, false) {
            @Override
            protected void onSuccess(LoginBean b) { got[0] = b; }

            @Override
            protected void onFailure(Throwable e) { }
        });
        await(() -> got[0] != null);
        token = got[0].token;
        sp().put(ApiConfig.TOKEN, token);
        sp().put(ApiConfig.IS_LOGIN, true);
        sp().put(ApiConfig.LEG_WORK_ID, got[0].userId);
    }

    /** A user's tap (the screens drop taps closer than 500 ms). */
    protected static void tap(View v) {
        Util.lastClickTime = 0;
        v.performClick();
        await(() -> true);
    }

    /** The next screen the activity (or the app, for a null activity) started, checked by class. */
    protected static Intent started(Activity a, Class<?> cls) {
        Intent i = a == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The home screen, with what it started at once (pop-ups, settings) set aside. */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** The location fix the AMap SDK would hand a map controller. */
    protected static AMapLocation fix(double lat, double lng) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAddress("上海市黄浦区南京东路1号");
        return l;
    }

    protected static void installAmap() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
    }

    /** Picks the first map app of the guide dialog and returns the route it opened. */
    protected static String routeFromGuideDialog(Activity a) {
        RecyclerView apps = (RecyclerView) inDialog(R.id.rv_guide);
        apps.measure(0, 0);
        apps.layout(0, 0, 800, 800);
        apps.getChildAt(0).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        return route.getDataString();
    }

    /** The showing dialog that holds the view (a loading dialog may have opened after it). */
    protected static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int n = shown.size() - 1; n >= 0; n--) {
            if (shown.get(n).isShowing() && shown.get(n).findViewById(id) != null) return shown.get(n).findViewById(id);
        }
        throw new AssertionError("no dialog shows the view");
    }

    /** The server's envelope for a call as the agent (method "GET" or "POST"). */
    protected JsonObject call(String method, String path) { return call(method, path, "{}"); }

    protected JsonObject call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The order's service part as the server holds it. */
    protected JsonObject svc(String serviceId) {
        return call("GET", "b1/service/" + serviceId).getAsJsonObject("data").getAsJsonObject("service");
    }
}
