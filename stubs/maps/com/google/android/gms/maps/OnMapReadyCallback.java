// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services:
// the callback that SupportMapFragment.getMapAsync calls with the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
