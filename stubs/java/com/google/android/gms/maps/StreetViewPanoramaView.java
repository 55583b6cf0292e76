// Stand-in for Play services' street view panorama view: an empty View that keeps its options,
// its position (saved into and restored from the state Bundle) and the last lifecycle call.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanoramaView extends FrameLayout {
    public static final String STATE_LATITUDE = "com.google.android.gms.maps.StreetViewPanoramaView.LATITUDE";
    public static final String STATE_LONGITUDE = "com.google.android.gms.maps.StreetViewPanoramaView.LONGITUDE";

    public final StreetViewPanoramaOptions options;
    public LatLng position;
    public String state;

    public StreetViewPanoramaView(Context context, StreetViewPanoramaOptions options) {
        super(context);
        this.options = options;
        this.position = options.position;
    }

    // the state saved by onSaveInstanceState, or null
    public void onCreate(Bundle savedState) {
        state = "created";
        if (savedState != null && savedState.containsKey(STATE_LATITUDE)) {
            position = new LatLng(savedState.getDouble(STATE_LATITUDE), savedState.getDouble(STATE_LONGITUDE));
        }
    }

    public void onDestroy() {
        state = "destroyed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onSaveInstanceState(Bundle outState) {
        if (position != null) {
            outState.putDouble(STATE_LATITUDE, position.latitude);
            outState.putDouble(STATE_LONGITUDE, position.longitude);
        }
    }
}
