// Stand-in for AMap 3D map's MyLocationStyle: how the map shows the user's location (nothing is drawn here).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    /**
     * These setters keep nothing here.
     */
    public void myLocationType(int type) {
    }

    public void showMyLocation(boolean show) {
    }

    public void interval(long interval) {
    }

    public void strokeColor(int color) {
    }
}
