/*
 * Static lookups of request metadata: the version name from the package manager, a fixed channel,
 * ANDROID_ID through the application context, the first non-loopback IPv4 address, and Build
 * fields. getDeviceId reads TwqApplication.appContext, so that field must be set before it is
 * called. dp2px repeats ScreenUtil's rounding.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.calbemex.cxlp.ttwq.TwqApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * App and device facts sent with requests: version, channel, device id, IP, and the first two
 * parts of the Authorization value (device model, Android version).
 */
public class SystemUtil {

    public static String getVersionName(Context context) {
        try {
            // The not-found branch yields "" rather than throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel() {
        // The channel is a constant, not read from build metadata.
        return "android";
    }

    public static String getDeviceId() {
        // On Android 8 and later, ANDROID_ID is scoped to the app signing key and user, so other
        // apps see a different value.
        return Settings.Secure.getString(TwqApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * First IPv4 address of a non-loopback interface, or "" when there is none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when there are no interfaces, and the check
            // turns that into the "" result. Interfaces are scanned in enumeration order and the
            // first IPv4 match wins, so with several networks up the result depends on which
            // interface is listed first. IPv6 addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                for (InetAddress address : Collections.list(interfaces.nextElement().getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceInfo() {
        return Build.MODEL;
    }

    public static int dp2px(Context context, float dpValue) {
        // Uses the same round-to-nearest as ScreenUtil.dp2px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
