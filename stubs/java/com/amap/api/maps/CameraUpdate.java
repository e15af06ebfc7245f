// Stand-in for AMap 3D map's CameraUpdate: a change to the map camera (centre and/or zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final boolean zoomIsDelta;

    CameraUpdate(LatLng target, float zoom, boolean zoomIsDelta) {
        this.target = target;
        this.zoom = zoom;
        this.zoomIsDelta = zoomIsDelta;
    }
}
