// Stand-in for Play services' street view panorama: draws nothing; keeps its position and tells
// the change listener, when one is set, that there is a panorama at each new position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class h {
    public LatLng position;
    public a_2 changeListener;

    // move to a position
    public void a(LatLng position) {
        this.position = position;
        if (changeListener != null) {
            changeListener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(new Object[0], position));
        }
    }

    // change listener
    public void a(a_2 listener) {
        this.changeListener = listener;
    }

    public interface a_2 {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }
}
