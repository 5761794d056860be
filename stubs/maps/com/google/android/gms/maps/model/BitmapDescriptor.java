// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services:
// a marker icon, here the drawable resource it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
