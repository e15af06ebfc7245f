package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.calbemex.cxlp.ttwq.util.permission.PermissionUtils.PermissionActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Profile and home tests: the agent logged in as the login screen does, the main screen, taps, the stand-in's state. */
public abstract class MainScreenTestBase extends AppTest {

    @Before
    public void logIn() throws Exception {
        // screens of earlier tests are never destroyed: drop their event subscriptions and the reporting singleton
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        LocationServiceReport.instance = null;
        LoginBean[] got = new LoginBean[1];
        RequestUtil.loginByPassword(RuntimeEnvironment.getApplication(), MOBILE, Des3.encrypt(PASSWORD, MOBILE),
                new MyObserver<LoginBean>(RuntimeEnvironment.getApplication(), false) {
                    @Override
                    protected void onSuccess(LoginBean b) { got[0] = b; }

                    @Override
                    protected void onFailure(Throwable e) { }
                });
        await(() -> got[0] != null);
        sp().put(ApiConfig.FIRST_LOGIN, true);
        TwqApplication.initThirdPartySdks();
        sp().put(ApiConfig.TOKEN, got[0].token);
        sp().put(ApiConfig.IS_LOGIN, true);
        sp().put(ApiConfig.LEG_WORK_ID, got[0].userId);
        sp().put("USER_NAME", got[0].getUserName());
        sp().put("USER_MOBILE", got[0].getMobile());
        sp().put("USER_UID", got[0].getUserId());
    }

    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        return main;
    }

    /** A user's tap (the screens drop taps closer than 500 ms). */
    protected static void tap(View v) {
        Util.lastClickTime = 0;
        v.performClick();
        await(() -> true);
    }

    /** The stand-in's state (data.json as changed by the calls). */
    protected JsonObject db() {
        try {
            Field f = BackendServer.class.getDeclaredField("db");
            f.setAccessible(true);
            return (JsonObject) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected JsonObject agent() {
        return db().getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    /** Puts a file on the stand-in's file server (as an earlier upload would); returns its URL. */
    @SuppressWarnings("unchecked")
    protected String serve(String key, byte[] data) throws Exception {
        Field f = BackendServer.class.getDeclaredField("files");
        f.setAccessible(true);
        ((Map<String, byte[]>) f.get(server)).put(key, data);
        return ApiConfig.BASE_URL + key;
    }

    /** Answers the permission request the app just made, as the user would. */
    protected static void answerPermission(boolean grant, String... permissions) {
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(1, permissions, results);
        await(() -> true);
    }
}
