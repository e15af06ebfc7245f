package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Wallet and invite tests: the agent logged in as the login screen does, taps, and the server's answers. */
public abstract class AgentTest extends AppTest {
    protected String token;

    @Before
    public void logIn() throws Exception {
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
    }

    /** A user's tap (the screens drop taps closer than 500 ms). */
    protected static void tap(View v) {
        Util.lastClickTime = 0;
        v.performClick();
        await(() -> true);
    }

    /** Taps the row (the nearest clickable parent) that shows the text. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Opens the screen the activity started last, checked by class, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The data of the server's answer to a call as the agent. */
    protected JsonObject api(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject env = JsonParser.parseReader(r).getAsJsonObject();
                assertEquals(env.toString(), 0, env.get("code").getAsInt());
                return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : null;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
