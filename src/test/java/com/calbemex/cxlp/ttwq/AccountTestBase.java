package com.calbemex.cxlp.ttwq;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the session, credentials and background tests: a logged-in agent, the stand-in's state, a picked photo. */
public abstract class AccountTestBase extends AppTest {

    /** ButterKnife drops clicks until a posted runnable re-enables them; a test that ended before it ran leaves them off. */
    @Before
    public void enableClicks() throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        QNCloudUtil.getInstance().uploadManager = null; // it keeps the upload host of the first test's server
    }

    /** A user's tap, a while after the last one (the screens and the picker drop taps closer than 500 / 800 ms). */
    protected static void tap(View v) throws Exception {
        Util.lastClickTime = 0;
        Field picker = DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.setLong(null, 0);
        v.performClick();
        await(() -> true);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as the app does and keeps what BaseActivity.saveLoginInfo keeps; returns the token. */
    protected String login() throws Exception {
        String[] token = {null};
        RequestUtil.loginByPassword(app(), MOBILE, Des3.encrypt(PASSWORD, MOBILE), new MyObserver<LoginBean>(app(), false) {
            @Override
            protected void onSuccess(LoginBean b) {
                sp().put(ApiConfig.TOKEN, b.token);
                sp().put(ApiConfig.IS_LOGIN, true);
                sp().put(ApiConfig.LEG_WORK_ID, b.userId);
                token[0] = b.token;
            }

            @Override
            protected void onFailure(Throwable e) {
            }
        });
        await(() -> token[0] != null);
        return token[0];
    }

    /** The stand-in's state (data.json as changed by the calls). */
    protected JsonObject db() throws Exception {
        Field f = BackendServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return (JsonObject) f.get(server);
    }

    protected JsonObject agent() throws Exception {
        return db().getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    /** A raw call to the stand-in, outside the app. */
    protected JsonObject api(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    /** The bytes the upload server holds for an uploaded picture's URL, or null. */
    protected byte[] uploaded(String url) throws Exception {
        String key = url.replace("https://files.uploads.example/", "").replace("?imageslim", "");
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + key).openConnection();
        if (c.getResponseCode() != 200) return null;
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** A compressed photo file, as the picker hands it back. */
    protected static File photo(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), ("jpeg:" + name).getBytes());
        return f;
    }

    /** Answers the picker the activity just opened with the given photo. */
    protected static void pick(Activity a, File photo) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setCompressed(true);
        m.setCompressPath(photo.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        await(() -> true);
    }
}
