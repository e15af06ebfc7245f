// Stand-in for AMap 3D map's CameraUpdate: a change to the map camera (nothing is drawn here, so it carries nothing).
package com.amap.api.maps;

public final class CameraUpdate {
}
