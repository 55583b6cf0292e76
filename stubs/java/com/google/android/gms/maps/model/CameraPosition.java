// Stand-in for Play services' camera position: where the map looks and how far it is zoomed.
package com.google.android.gms.maps.model;

public class CameraPosition {
    public final LatLng a; // target
    public final float b;  // zoom

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.b = zoom;
    }
}
