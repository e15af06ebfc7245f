// Stand-in for AMap 3D map's AMap controller: keeps the camera and runs the my-location layer through the LocationSource.
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

public final class AMap {
    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target;
    private float zoom = 10f;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private LatLng myLocation;

    AMap(TextureMapView view) {
        this.view = view;
    }

    void saveCamera(Bundle out) {
        out.putParcelable("amap.target", target);
        out.putFloat("amap.zoom", zoom);
    }

    void restoreCamera(Bundle in) {
        target = in.getParcelable("amap.target");
        zoom = in.getFloat("amap.zoom", zoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoomIsDelta ? zoom + update.zoom : update.zoom));
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(this::onMyLocation);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(this::onMyLocation);
        else locationSource.deactivate();
    }

    private void onMyLocation(Location location) {
        if (location == null || !myLocationEnabled) return;
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        int type = myLocationStyle.getMyLocationType();
        if (type > 0 && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) target = myLocation;
        view.invalidate();
    }
}
