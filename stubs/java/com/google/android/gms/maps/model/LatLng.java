// Stand-in for Play services' map coordinate: a latitude and a longitude in degrees.
package com.google.android.gms.maps.model;

public class LatLng {
    public final double a; // latitude
    public final double b; // longitude

    public LatLng(double latitude, double longitude) {
        this.a = latitude;
        this.b = longitude;
    }
}
