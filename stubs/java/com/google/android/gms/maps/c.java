// Stand-in for Play services' map: draws nothing; keeps its markers in order, its listeners,
// map type, camera (target and zoom) and UI settings.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final List<com.google.android.gms.maps.model.c> markers =
            new ArrayList<com.google.android.gms.maps.model.c>();
    public int mapType = 1;
    public LatLng cameraTarget = new LatLng(0, 0);
    public float cameraZoom = 2.0f;
    public final UiSettings uiSettings = new UiSettings();
    public a_2 infoWindowAdapter;
    public b_2 infoWindowClickListener;
    public c_2 mapClickListener;
    public d markerClickListener;

    // map type
    public void a(int mapType) {
        this.mapType = mapType;
    }

    // clear
    public void a() {
        markers.clear();
    }

    // add a marker
    public com.google.android.gms.maps.model.c a(MarkerOptions options) {
        com.google.android.gms.maps.model.c marker = new com.google.android.gms.maps.model.c(this, options);
        markers.add(marker);
        return marker;
    }

    // move the camera
    public void a(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        cameraZoom = update.zoom;
    }

    // camera position
    public CameraPosition b() {
        return new CameraPosition(cameraTarget, cameraZoom);
    }

    // UI settings
    public UiSettings c() {
        return uiSettings;
    }

    public void a(a_2 adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void a(b_2 listener) {
        this.infoWindowClickListener = listener;
    }

    public void a(c_2 listener) {
        this.mapClickListener = listener;
    }

    public void a(d listener) {
        this.markerClickListener = listener;
    }

    // info-window adapter
    public interface a_2 {
        View getInfoWindow(com.google.android.gms.maps.model.c marker);

        View getInfoContents(com.google.android.gms.maps.model.c marker);
    }

    // info-window click
    public interface b_2 {
        void onInfoWindowClick(com.google.android.gms.maps.model.c marker);
    }

    // map click
    public interface c_2 {
        void onMapClick(LatLng latLng);
    }

    // marker click
    public interface d {
        boolean onMarkerClick(com.google.android.gms.maps.model.c marker);
    }
}
