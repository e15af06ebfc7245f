/*
 * Base for step-screen tests: before each test it grants the permissions the screens ask for and
 * logs in. Its static helpers open screens, fill photo grids, follow sub-screens started for a
 * result and answer their hosts. launched and returnTo share LAUNCHED, which maps each sub-screen
 * to the intent it was started with, so they are meant to be called in pairs. Each helper that
 * changes screens calls settle before returning, so tests assert on what follows the change.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calbemex.cxlp.ttwq.ui.activity.SiteSignActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Step-screen tests: a logged-in agent, screens opened with their starters' extras, photo grids, sub-screens, signatures. */
public abstract class StepTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        // Granted up front so no permission request stands between a tap and the screen it should
        // open.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        login();
    }

    /** Opens a screen with SERVICE_ID plus key/value extras (Integer or String), as its starter does. */
    protected static <T extends Activity> T open(Class<T> cls, String serviceId, Object... kv) {
        Intent i = new Intent(app(), cls).putExtra(AppConstant.SERVICE_ID, serviceId);
        // kv holds key/value pairs, key at the even index: open(X, "S1002", SERVICE_TYPE, 1) adds
        // SERVICE_TYPE as an int extra. An odd-length kv throws an index error, and a value that
        // is neither Integer nor String fails the String cast.
        for (int n = 0; n < kv.length; n += 2) {
            if (kv[n + 1] instanceof Integer) i.putExtra((String) kv[n], (Integer) kv[n + 1]);
            else i.putExtra((String) kv[n], (String) kv[n + 1]);
        }
        // Robolectric's setup() moves the activity through create, start and resume before it is
        // returned.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        settle();
        return a;
    }

    protected static void tap(Activity a, int id) { tap(a.findViewById(id)); }

    /** Taps the add tile of a photo grid, answers a source/tag dialog with its first choice, and the picker with new JPEGs. */
    protected static void addPhotos(Activity a, View grid, String... names) {
        View add = grid.findViewById(R.id.iv_add_icon);
        // Grids use one of two ids for their add tile.
        if (add == null) add = grid.findViewById(R.id.add_button);
        assertNotNull("no add tile", add);
        // An add tile without a drawable fails here, before any tap.
        assertNotNull("the add tile shows nothing", ((ImageView) add).getDrawable());
        tap(add);
        // Answers up to three dialogs, stopping once a picker has been started for a result. In
        // each dialog it takes the lt_71 camera entry when offered, otherwise the confirm button.
        for (int n = 0; n < 3 && shadowOf(a).peekNextStartedActivityForResult() == null; n++) {
            String camera = a.getString(R.string.lt_71);
            tapText(dialog(), find(dialog(), camera) != null ? camera : "确定");
        }
        File[] photos = new File[names.length];
        // Makes one new photo per name; pick then delivers them all to the screen as one picker
        // result.
        for (int n = 0; n < names.length; n++) photos[n] = photo(names[n]);
        pick(a, photos);
    }

    /**
     * Entries are removed in returnTo; a sub-screen that is never returned stays in the map.
     */
    private static final Map<Activity, Intent> LAUNCHED = new HashMap<>();

    /** The screen that host has just started for a result, opened with the intent host gave it. */
    protected static <T extends Activity> T launched(Activity host, Class<T> cls) {
        // Takes the next request off the host's queue, so each call consumes exactly one
        // started-for-result intent.
        ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", r);
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, r.intent).setup().get();
        LAUNCHED.put(a, r.intent);
        settle();
        return a;
    }

    /** Waits for sub to finish and hands its result to host. */
    protected static void returnTo(Activity host, Activity sub) {
        await(sub::isFinishing);
        // Robolectric's receiveResult matches the request by the very intent that started it. A
        // sub-screen not opened through launched gives null here.
        shadowOf(host).receiveResult(LAUNCHED.remove(sub), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        settle();
    }

    /** Taps a signature row of host, signs on the pad that opens and submits it. */
    protected static String sign(Activity host, int row) {
        tap(host, row);
        SiteSignActivity s = launched(host, SiteSignActivity.class);
        // Drawing waits until the pad has set its signPath.
        await(() -> s.signPath != null);
        draw(s.mVSignature);
        tap(s, R.id.tv_submit);
        returnTo(host, s);
        // The signature comes back in the result's sign extra.
        return shadowOf(s).getResultIntent().getStringExtra("sign");
    }

    protected static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        float[][] pts = {{10, 10}, {40, 30}, {70, 20}};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Three events 10 ms apart, down, move and up, make a single stroke through three points.
        for (int n = 0; n < 3; n++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 10, acts[n], pts[n][0], pts[n][1], 0));
    }
}
