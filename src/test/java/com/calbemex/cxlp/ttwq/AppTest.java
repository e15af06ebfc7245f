/*
 * Base class for the app's Robolectric tests. Each @Before clears the static singletons that
 * earlier tests left in the shared JVM. It also wraps RxJava scheduling so a counter tracks
 * unfinished work, starts a BackendServer on a free port, and points ApiConfig.BASE_URL at it;
 * @After undoes the Rx hook and stops the server. The helpers build on this setup. await pumps the
 * main looper, settle uses the counter to wait for every request to be answered, and login stores
 * a token that call sends with each raw request. The remaining helpers drive taps, dialogs, pushes
 * and pickers, and read the server's db directly.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import butterknife.internal.DebouncingOnClickListener;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.server.LocationServiceReport;
import com.calbemex.cxlp.ttwq.ui.activity.MainActivity;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** Test base: a fresh backend stand-in on a free loopback port with the app pointed at it, the static state reset, shared helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The login credentials. MOBILE is also the key Des3 uses to encrypt PASSWORD in login().
     */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "test1234";
    /**
     * Counts Runnables handed to RxJava schedulers that have not finished running. It is shared
     * between the schedule handler set in startBackend and settle().
     */
    private static final AtomicInteger BUSY = new AtomicInteger();
    /**
     * The default uncaught-exception handler found when each test starts, which is whatever the
     * app installed. It is saved so a test can check which handler it is.
     */
    protected static Thread.UncaughtExceptionHandler appCrashHandler;
    protected BackendServer server;
    /**
     * Set by login(); call() sends it as the Bearer token, so raw calls before login() carry a
     * null token.
     */
    protected String token;

    @Before
    public void startBackend() throws Exception {
        appCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null); // the test host keeps its own handler; the app's ends the process
        // earlier tests' screens are never destroyed: drop what they left in static state
        SpManager.instance = null;
        ShowTipUtill.toast = null;
        AppManager.getInstance().activityStack.clear();
        // Forced back on so the first ButterKnife-bound click in this test is not swallowed
        // because an earlier test left the flag off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // With the default instance cleared, EventBus.getDefault() builds a new bus. Subscribers
        // from earlier tests' activities, which are never destroyed, then receive nothing.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Both double-click guards compare against the last click time. Zeroing them keeps the
        // first tap from falling inside the window of the previous test's last tap.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        Util.lastClickTime = 0;
        QNCloudUtil.getInstance().uploadManager = null; // it keeps the upload host of the first test's server
        LocationServiceReport.instance = null;
        // Work left over from an earlier test could leave the count above zero, and settle() would
        // then wait until it times out.
        BUSY.set(0);
        // Wraps every Runnable passed through RxJavaPlugins.onSchedule: the count rises when the
        // work is scheduled and falls in a finally block, so a task that throws still releases its
        // count. Example: a request scheduled on a background thread makes the count 1, and its
        // delivery posted to the main thread makes it 2. When the request finishes the count drops
        // to 1, and it reaches 0 after the looper runs the delivery.
        RxJavaPlugins.setScheduleHandler(r -> {
            BUSY.incrementAndGet();
            return () -> {
                try { r.run(); } finally { BUSY.decrementAndGet(); }
            };
        });
        // Port 0 lets the OS choose a free port. BASE_URL must then be set from server.port()
        // before any app code builds a request URL.
        server = BackendServer.start(0);
        ApiConfig.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopBackend() {
        // Removes the schedule hook so counting stops with the test.
        RxJavaPlugins.reset();
        LocationServiceReport r = LocationServiceReport.instance;
        if (r != null && r.locationClient != null) r.locationClient.onDestroy(); // the location SDK's own threads
        server.stop();
    }

    /** Runs the main looper until the condition holds (API calls answer on other threads). */
    protected static void await(BooleanSupplier done) {
        // Ten-second deadline. The failure message includes the latest toast to show what the
        // screen last reported.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Each pass runs everything posted to the main looper, then sleeps 10 ms so background
            // threads such as HTTP replies can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs whatever the last step posted. So await(()
        // -> true) simply drains the main looper once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's requests (Rx work on any scheduler) have all been answered. */
    protected static void settle() { await(() -> BUSY.get() <= 0); }

    protected static Application app() { return RuntimeEnvironment.getApplication(); }

    protected static SpManager sp() {
        return SpManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in as the app does and keeps what BaseActivity.saveLoginInfo keeps; returns the token. */
    protected String login() throws Exception {
        // One-element array, because the anonymous observer can only capture effectively final
        // locals; await polls it.
        LoginBean[] got = {null};
        // onFailure is empty, so a rejected login shows up only as await timing out with the last
        // toast.
        RequestUtil.loginByPassword(app(), MOBILE, Des3.encrypt(PASSWORD, MOBILE), new MyObserver<LoginBean>(app(), false) {
            @Override
            protected void onSuccess(LoginBean b) { got[0] = b; }

            @Override
            protected void onFailure(Throwable e) { }
        });
        await(() -> got[0] != null);
        LoginBean b = got[0];
        // Besides the preferences, the token is kept in the field that call() uses for the
        // Authorization header.
        sp().put(ApiConfig.TOKEN, b.token);
        sp().put(ApiConfig.AVATAR, b.avatar);
        sp().put(ApiConfig.IS_LOGIN, true);
        sp().put(ApiConfig.LEG_WORK_ID, b.userId);
        sp().put("USER_NAME", b.getUserName());
        sp().put("USER_MOBILE", b.getMobile());
        sp().put("USER_UID", b.getUserId());
        return token = b.token;
    }

    /** What the start does once the agent has consented to the privacy terms. */
    protected static void consent() {
        // Storing FIRST_LOGIN as true marks the consent, and then the third-party SDKs are started
        // as the app does after consent.
        sp().put(ApiConfig.FIRST_LOGIN, true);
        TwqApplication.initThirdPartySdks();
    }

    /** A user's tap, a while after the last one (the screens and the picker drop taps closer than 500 / 800 ms). */
    protected static void tap(View v) {
        // Both click guards are cleared before every tap, so taps in quick succession within one
        // test are all handled. settle() then waits for any requests the tap started.
        Util.lastClickTime = 0;
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        v.performClick();
        settle();
    }

    /** Taps the nearest view with a click listener that holds the text. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Measures and lays the view out at this size, as a screen of that size would. */
    protected static void lay(View v, int w, int h) {
        // EXACTLY specs force w by h whatever the view's layout params ask for, and layout places
        // it at the origin.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /** The view showing exactly this text, or null. */
    protected static TextView find(View v, String text) {
        // Searches depth-first, children in order, and returns the first view whose whole text
        // matches exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Decor view of the most recent dialog. It fails with a NullPointerException if no dialog has
     * been shown.
     */
    protected static View dialog() { return ShadowDialog.getLatestDialog().getWindow().getDecorView(); }

    /** The newest showing dialog that holds a view with this id, waited for. */
    protected static Dialog dialogWith(int id) {
        Dialog[] d = {null};
        // Filters to showing dialogs that contain the id. The reduce keeps the last one in shown
        // order, which is the newest, and the assignment inside the condition stores it for the
        // return.
        await(() -> (d[0] = ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && x.findViewById(id) != null)
                .reduce((a, b) -> b).orElse(null)) != null);
        return d[0];
    }

    /** The next screen the activity (or the app, for a null activity) started, checked by class. */
    protected static Intent started(Activity a, Class<?> cls) {
        // Consumes the next started intent, so repeated calls walk through the screens in the
        // order they were started.
        Intent i = a == null ? shadowOf(app()).getNextStartedActivity() : shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen the activity started last, checked by class, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The screens open now (created, not finishing), as androidx.test's lifecycle monitor sees them. */
    protected static List<Activity> live() {
        List<Activity> open = new ArrayList<>();
        // The range runs from CREATED through RESTARTED in enum order, leaving out pre-create and
        // destroyed activities.
        for (Stage st : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(st)) if (!a.isFinishing()) open.add(a);
        }
        return open;
    }

    /**
     * Opens the screen an intent names as Android would, which Robolectric leaves to the test: a screen the manifest
     * makes singleTask that is still open is handed the intent again (onNewIntent); any other opens anew.
     */
    protected static Activity open(Intent i) throws Exception {
        // Requires an explicit component that the manifest declares; otherwise getActivityInfo
        // throws.
        ActivityInfo info = app().getPackageManager().getActivityInfo(i.getComponent(), 0);
        for (Activity a : live()) {
            // Only a singleTask screen is reused, and it is the first live instance of that class
            // found.
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && a.getClass().getName().equals(info.name)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, i);
                return a;
            }
        }
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), i).setup().get();
    }

    /** The home screen, with what it started at once (pop-ups, settings) set aside. */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper once, then discards every intent the home screen started so later
        // started() checks see only what the test triggers.
        await(() -> true);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** A JPush broadcast as the push SDK delivers it. */
    protected static void push(String action, String extra) {
        // Sent only to the app's own package with the payload under JPush's EXTRA_EXTRA key.
        // settle() waits for any requests the receiver starts.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        settle();
    }

    /** The location fix the AMap SDK would hand its listeners. */
    protected static AMapLocation fix(double lat, double lng, String address) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The city is fixed, so only the position and address vary between fixes.
        l.setCity("上海市");
        l.setAddress(address);
        return l;
    }

    /** A small real JPEG in the app's files dir. */
    protected static File photo(String name) {
        try {
            File f = new File(app().getFilesDir(), name + ".jpg");
            // The red channel comes from the name's length, so names of different lengths give
            // different bytes: "answer" has 6 letters and gives red 120, while "feedback" gives
            // 160.
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(name.length() * 20, 90, 160));
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the picker the screen has just opened for a result with the photos, compressed, as PictureSelector returns them. */
    protected static void pick(Activity a, File... photos) {
        // Takes the next startActivityForResult the screen made and replies to that same intent.
        // The test fails if the screen opened no picker.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker opened", r);
        List<LocalMedia> media = new ArrayList<>();
        for (File p : photos) {
            LocalMedia m = new LocalMedia();
            // The compressed path is the original file, so the app reads the test photo as if
            // compression had already been done.
            m.setPath(p.getPath());
            m.setCompressed(true);
            m.setCompressPath(p.getPath());
            media.add(m);
        }
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        settle();
    }

    /** The stand-in's state (data.json as changed by the calls). */
    protected JsonObject db() { return ReflectionHelpers.getField(server, "db"); }

    /**
     * First entry of the agents array, the agent that login() signs in as.
     */
    protected JsonObject agent() { return db().getAsJsonArray("agents").get(0).getAsJsonObject(); }

    /** A raw call to the stand-in as the agent, outside the app: the server's whole answer. */
    protected JsonObject call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.BASE_URL + path).openConnection();
            c.setRequestMethod(method);
            // Uses the token from the last login(). A status of 400 or above makes getInputStream
            // throw, which becomes an AssertionError.
            c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of a call the server accepts (code 0). */
    protected JsonObject api(String method, String path, String body) {
        JsonObject env = call(method, path, body);
        // The whole envelope is the assertion message when the code is not 0. The method returns
        // null when data is not a JSON object.
        assertEquals(env.toString(), 0, env.get("code").getAsInt());
        return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : null;
    }

    protected JsonObject get(String path) { return api("GET", path, null); }

    /** Binds a card and withdraws the amount as the app would send it. */
    protected void withdraw(String amount) {
        // The bank card has to be bound first, because the withdrawal names the card by the id the
        // server assigned it. The amount is sent as a string, as the app does.
        api("POST", "b1/bank/card/add", "{\"mobile\":\"13800138000\",\"name\":\"张三\",\"bankId\":\"1\",\"cardNumber\":\"6222020200001234\",\"bankBranch\":\"徐汇支行\"}");
        String card = get("b1/bank/card/getBankCard").getAsJsonObject("bankCard").get("id").getAsString();
        api("POST", "b1/withdrawal/applyWithdrawal", "{\"depositMoney\":\"" + amount + "\",\"withdrawalType\":\"2\",\"bankCardId\":\"" + card + "\"}");
    }

    /** The order's service part as the server holds it. */
    protected JsonObject svc(String serviceId) { return get("b1/service/" + serviceId).getAsJsonObject("service"); }

    /** The bytes served at a URL the app built for an upload, or null. */
    protected static byte[] uploaded(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 returns null, so a byte comparison against it fails.
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
