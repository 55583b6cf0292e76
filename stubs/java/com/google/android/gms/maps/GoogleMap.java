// Stand-in for Play services' map: draws nothing; keeps its markers in order, its listeners,
// map type, camera (target and zoom) and UI settings.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public final List<Marker> markers = new ArrayList<Marker>();
    public int mapType = MAP_TYPE_NORMAL;
    public LatLng cameraTarget = new LatLng(0, 0);
    public float cameraZoom = 2.0f;
    public final UiSettings uiSettings = new UiSettings();
    public InfoWindowAdapter infoWindowAdapter;
    public OnInfoWindowClickListener infoWindowClickListener;
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Takes options with no position, where Play services throws IllegalArgumentException.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        cameraZoom = update.zoom;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget, cameraZoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * Nothing in this stub calls this; in Play services a tap calls it, and a false result lets
     * the map centre on the marker and show its info window.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
