/*
 * Sets every order test up with fine and coarse location and phone-call permission already
 * granted, then consent and login. The helpers give a location fix with a fixed street address,
 * register the map app's package so route intents can target it, and read the route that a map-app
 * choice in the guide dialog launches.
 */
package com.calbemex.cxlp.ttwq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;

import org.junit.Before;

/** Order tests: a consented, logged-in agent with location and call permission, the map app and its route. */
public abstract class OrderTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        consent();
        login();
    }

    protected static AMapLocation fix(double lat, double lng) { return fix(lat, lng, "上海市黄浦区南京东路1号"); }

    protected static void installAmap() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // routeFromGuideDialog later asserts that every route goes to this package.
        shadowOf(app().getPackageManager()).installPackage(amap);
    }

    /** Picks the first map app of the guide dialog and returns the route it opened. */
    protected static String routeFromGuideDialog(Activity a) {
        RecyclerView apps = (RecyclerView) inDialog(R.id.rv_guide);
        // RecyclerView creates its rows only when laid out, so without this measure and layout
        // getChildAt(0) would return null.
        apps.measure(0, 0);
        apps.layout(0, 0, 800, 800);
        apps.getChildAt(0).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        return route.getDataString();
    }

    /** The view of the newest showing dialog that holds it (a loading dialog may have opened after it). */
    protected static View inDialog(int id) { return dialogWith(id).findViewById(id); }
}
