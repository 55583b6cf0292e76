// Stand-in for Play services' camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Needs no initialising, unlike Play services.
 */
public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
