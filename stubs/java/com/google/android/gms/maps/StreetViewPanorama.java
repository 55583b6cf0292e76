// Stand-in for Play services' street view panorama: draws nothing; keeps its position and tells
// the change listener, when one is set, that there is a panorama at each new position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewPanorama {
    public LatLng position;
    public OnStreetViewPanoramaChangeListener changeListener;

    public void setPosition(LatLng position) {
        this.position = position;
        if (changeListener != null) {
            // This runs before setPosition returns; Play services reports the change later.
            changeListener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(new Object[0], position));
        }
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }
}
