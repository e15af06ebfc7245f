/*
 * Checks whether a package is installed and starts route planning in the Amap or Baidu map app,
 * converting the start point from GCJ-02 to BD-09 coordinates for Baidu. The route methods build a
 * scheme URI from the points and names and start it with FLAG_ACTIVITY_NEW_TASK.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AppInstallUtil {

    /**
     * @param packageName 包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        // Fetches every installed package and copies the names into a list before the contains
        // check; a null package list leaves the list empty, so the result is false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packName = packages.get(i).packageName;
                packageNames.add(packName);
            }
        }
        isInstalled = packageNames.contains(packageName);
        return isInstalled;
    }

    /**
     * 高德地图
     *
     * @param startPoint  起点坐标
     * @param endPoint    终点坐标
     * @param startPName  起点名称
     * @param endPoiName  终点名称
     */
    public static void openAmapRoute(Context mContext, LatLng startPoint, LatLng endPoint, String startPName, String endPoiName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Start and end coordinates and names are concatenated directly into the query string.
        intent.setData(Uri.parse("amapuri://route/plan/?" +
                        "sid=BGVIS1&slat=" + startPoint.latitude + "&slon=" + startPoint.longitude + "&sname=" + startPName
                        + "&did=BGVIS2&dlat=" + endPoint.latitude + "&dlon=" + endPoint.longitude + "&dname=" + endPoiName
                        + "&dev=0&t=0"));
        // Restricting the intent to this package makes startActivity throw
        // ActivityNotFoundException when that app is missing, so callers can check isAppInstalled
        // first.
        intent.setPackage("com.autonavi.minimap");
        // Needed because the context passed in need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 百度地图
     *
     * @param startPoint  起点坐标
     * @param endPoint    终点坐标
     * @param startPName  起点名称
     * @param endPoiName  终点名称
     */
    public static void openBaiduRoute(Context mContext, LatLng startPoint, LatLng endPoint, String startPName, String endPoiName) {
        // Only the start is converted, because coord_type=bd09ll below applies to it; the
        // destination is given by name only.
        double[] doubles = gcj02ToBd09(startPoint.latitude, startPoint.longitude);

        Intent intent = new Intent();
        String orgin = "latlng:" + doubles[0] + "," + doubles[1] + "|name:" + startPName;
        // No package is set, so any app that handles the baidumap scheme may receive this intent.
        intent.setData(Uri.parse("baidumap://map/direction?origin=" + orgin
                + "&destination=" + endPoiName + "&mode=driving" + "&coord_type=bd09ll" + "&src=andr.baidu.openAPIdemo"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 高德转百度的算法
     * @return {纬度, 经度}
     */
    public static double[] gcj02ToBd09(double latitude, double longitude) {
        double x_pi = Math.PI * 3000.0 / 180.0;
        double bd_lat;//最终百度地图的纬度
        double bd_lon;//最终百度地图的经度
        double x = longitude, y = latitude;
        // The polar tweaks here and in theta shift a point by well under 0.001 degrees; near lat
        // 39.9, lon 116.4 the result is close to (lat+0.006, lon+0.0065).
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;

        // Order is latitude then longitude; openBaiduRoute reads index 0 as latitude.
        return new double[]{bd_lat, bd_lon};

    }
}
