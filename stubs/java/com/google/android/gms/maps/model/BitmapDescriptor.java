// Stand-in for Play services' marker icon: it only remembers the drawable it was made from.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    public final int resId;

    public BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
