// Stand-in for the place that Play services' place picker returns: only its position is used.
package com.google.android.gms.location.a.a;

import com.google.android.gms.maps.model.LatLng;

public class PickedPlace {
    public final LatLng latLng;

    public PickedPlace(LatLng latLng) {
        this.latLng = latLng;
    }

    // position
    public LatLng a() {
        return latLng;
    }
}
