// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services:
// a change of the camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;
    private final float tilt;

    CameraUpdate(LatLng target, Float zoom, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }

    CameraPosition apply(CameraPosition current) {
        float keptZoom = current == null ? 0 : current.zoom;
        return new CameraPosition(target, zoom == null ? keptZoom : zoom, tilt);
    }
}
