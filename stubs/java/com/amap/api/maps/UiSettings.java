// Stand-in for AMap 3D map's UiSettings (map controls; nothing is drawn here).
package com.amap.api.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
