/*
 * Checks that the app's screens start correctly under Robolectric and that pinch-zoom works on the
 * big-image screen. The first test builds each of the app's own manifest activities in turn. It
 * runs each one through its whole lifecycle and collects every failure, so one broken screen does
 * not hide the others. The second test sends hand-built multi-touch events to the image view and
 * reads the zoom factor from the touch listener's matrix.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.calbemex.cxlp.ttwq.help.ImageTouchListener;
import com.calbemex.cxlp.ttwq.ui.activity.BigImageActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Every Activity of the manifest is created and resumed with its layout and resources. */
public class ScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        sp().put("FIRST_LOGIN", true);
        // Registers an external storage directory with the shadow environment, so screens that
        // look one up find it.
        ShadowEnvironment.addExternalDir("sdcard");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Failures are collected rather than thrown, and one assertion after the loop reports them
        // all together.
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith(RuntimeEnvironment.getApplication().getPackageName())) { // the app's own screens
                continue;
            }
            try {
                // the extras that every starter of these screens hands on
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(info.name))
                        .putExtra(AppConstant.JP_CONTENT, "{}")
                        .putStringArrayListExtra("urlList", new ArrayList<>());
                // The raw cast is why the method suppresses unchecked warnings; setup() drives
                // create, start, post-create, resume and visible in order.
                ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), intent).setup();
                await(() -> true);
                // Tearing down runs pause, stop and destroy, so exceptions in those callbacks are
                // caught and recorded too.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                StringBuilder sb = new StringBuilder(info.name + ": " + t);
                // Only the first stack frame from a class whose name contains "calbemex" is
                // appended; frames from the framework are skipped.
                for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().contains("calbemex")) { sb.append(" at ").append(e); break; }
                // Walks the cause chain until null and appends each cause after the one above it.
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) sb.append(" <- ").append(c);
                failed.add(sb.toString());
            }
        }
        assertTrue("failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void bigImageSecondFingerCloseToTheFirstThenSpreading() {
        Intent intent = new Intent(app(), BigImageActivity.class).putExtra(AppConstant.IMAGE_WIDTH, 100).putExtra(AppConstant.IMAGE_HEIGHT, 100);
        BigImageActivity a = Robolectric.buildActivity(BigImageActivity.class, intent).setup().visible().get();
        // Runs main-looper tasks due within the next 300 ms before any touch is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View image = a.imageView;
        ImageTouchListener touches = (ImageTouchListener) shadowOf(image).getOnTouchListener();
        assertNotNull(touches);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The shifted bits mark pointer index 1, the second finger, which goes down only 5 px from
        // the first.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        // Spreading from that 5 px start is expected to leave the scale at 1.
        assertEquals(1f, scale(touches), 0.01f);
        // fingers set down apart zoom with their spread
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        // A spread from 100 px to 200 px apart gives 200 / 100 = 2.
        assertEquals(2f, scale(touches), 0.01f);
    }

    private static float scale(ImageTouchListener touches) {
        float[] values = new float[9];
        touches.imageMatrix.getValues(values);
        // Index 0 of the 3x3 matrix values is the x scale.
        return values[0];
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x,y pairs, so an odd trailing value is dropped by the integer
        // division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, and x and y precision are 1; each pointer's id
        // equals its index.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
