/*
 * Prepares profile and home tests with a logged-in, consented agent, then offers two helpers:
 * serve puts bytes where the app can fetch them by URL, and answerPermission replies once to the
 * permission screen the app has just launched.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.util.permission.PermissionUtils.PermissionActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Profile and home tests: the agent consented and logged in, files on the stand-in, permission answers. */
public abstract class MainScreenTestBase extends AppTest {

    @Before
    public void logIn() throws Exception {
        login();
        consent();
    }

    /** Puts a file on the stand-in's file server (as an earlier upload would); returns its URL. */
    protected String serve(String key, byte[] data) {
        // Map.put replaces any earlier bytes under the same key, so serving a key twice leaves
        // only the newer file.
        ReflectionHelpers.<Map<String, byte[]>>getField(server, "files").put(key, data);
        return ApiConfig.BASE_URL + key;
    }

    /** Answers the permission request the app just made, as the user would. */
    protected static void answerPermission(boolean grant, String... permissions) {
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The shadow grant or denial is applied before the callback so that any permission check
        // made while the result is handled already sees the answer.
        if (grant) shadowOf(app()).grantPermissions(permissions);
        else shadowOf(app()).denyPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(1, permissions, results);
        await(() -> true);
    }
}
