/*
 * Builds every activity the app's manifest declares under the app's own package, runs it through
 * full setup and then pause, stop and destroy, and skips library activities. A failure does not
 * stop the loop. Each one is recorded with its exception, the first stack frame from the app's
 * classes and its chain of causes, and the final assertion lists them all.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.calbemex.cxlp.ttwq.util.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every Activity of the manifest is created and resumed with its layout and resources. */
public class ScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        // The first-login flag is written before any screen is built.
        sp().put("FIRST_LOGIN", true);
        // An external storage dir is registered, so screens that look one up get a result.
        ShadowEnvironment.addExternalDir("sdcard");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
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
                ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), intent).setup();
                // Lets work posted during setup run before the screen is torn down.
                await(() -> true);
                c.pause().stop().destroy();
            } catch (Throwable t) {
                StringBuilder sb = new StringBuilder(info.name + ": " + t);
                // Only the first frame whose class name contains "calbemex" is appended, pointing
                // at the app code that threw.
                for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().contains("calbemex")) { sb.append(" at ").append(e); break; }
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) sb.append(" <- ").append(c);
                failed.add(sb.toString());
            }
        }
        assertTrue("failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
