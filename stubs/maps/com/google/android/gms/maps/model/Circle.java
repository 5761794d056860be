// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services:
// a circle on the map.
package com.google.android.gms.maps.model;

public final class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }
}
