// Stand-in for Play services' street view panorama view: an empty View that keeps its options,
// its position (saved into and restored from the state Bundle) and the last lifecycle call.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public class i extends FrameLayout {
    public static final String STATE_LATITUDE = "com.google.android.gms.maps.i.LATITUDE";
    public static final String STATE_LONGITUDE = "com.google.android.gms.maps.i.LONGITUDE";

    public final StreetViewPanoramaOptions options;
    public LatLng position;
    public String state;

    public i(Context context, StreetViewPanoramaOptions options) {
        super(context);
        this.options = options;
        this.position = options.position;
    }

    // create, with the state saved by b(Bundle) or null
    public void a(Bundle savedState) {
        state = "created";
        if (savedState != null && savedState.containsKey(STATE_LATITUDE)) {
            position = new LatLng(savedState.getDouble(STATE_LATITUDE), savedState.getDouble(STATE_LONGITUDE));
        }
    }

    // destroy
    public void a() {
        state = "destroyed";
    }

    // pause
    public void b() {
        state = "paused";
    }

    // resume
    public void c() {
        state = "resumed";
    }

    // save state
    public void b(Bundle outState) {
        if (position != null) {
            outState.putDouble(STATE_LATITUDE, position.a);
            outState.putDouble(STATE_LONGITUDE, position.b);
        }
    }
}
