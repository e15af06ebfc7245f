// Stand-in for AMap 3D map's AMap controller: nothing is drawn; the my-location layer runs the LocationSource.
package com.amap.api.maps;

import com.amap.api.maps.model.MyLocationStyle;

public final class AMap {
    // the my-location dot the map would draw for each fix
    private static final LocationSource.OnLocationChangedListener DOT = location -> {
    };
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    /**
     * Camera changes are ignored here, unlike AMap, which moves the map.
     */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(DOT);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(DOT);
        else locationSource.deactivate();
    }
}
