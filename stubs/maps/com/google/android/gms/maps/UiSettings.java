// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services:
// the map's controls, remembered.
package com.google.android.gms.maps;

public class UiSettings {

    boolean zoomControlsEnabled, myLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
