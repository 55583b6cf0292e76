// Stand-in for Play services' street view panorama options: keeps the four flags and the
// position the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanoramaOptions {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public LatLng position;

    public StreetViewPanoramaOptions a(boolean value) {
        flagA = value;
        return this;
    }

    public StreetViewPanoramaOptions b(boolean value) {
        flagB = value;
        return this;
    }

    public StreetViewPanoramaOptions c(boolean value) {
        flagC = value;
        return this;
    }

    public StreetViewPanoramaOptions d(boolean value) {
        flagD = value;
        return this;
    }

    public StreetViewPanoramaOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
