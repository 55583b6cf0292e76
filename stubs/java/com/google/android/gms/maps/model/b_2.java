// Stand-in for Play services' marker icon factory: an icon from a drawable resource.
package com.google.android.gms.maps.model;

public class b_2 {
    public static BitmapDescriptor a(int resId) {
        return new BitmapDescriptor(resId);
    }
}
