// Stand-in for Play services' camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {
    // zoom to
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    // centre on and zoom to
    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
