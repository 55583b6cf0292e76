// Stand-in for Play services' marker options: keeps what the app sets, for the map to add.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    // The callers pass b(0.9f) and a(40.0f); what these two floats mean is not needed here.
    public float floatA;
    public float floatB;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions b(float value) {
        this.floatB = value;
        return this;
    }

    public MarkerOptions a(float value) {
        this.floatA = value;
        return this;
    }
}
