// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services:
// marker icons from resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
