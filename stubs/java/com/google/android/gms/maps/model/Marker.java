// Stand-in for Play services' map marker: keeps its options, its tag and the map it is on;
// showing its info window asks that map's info-window adapter for a view and keeps it.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    public final GoogleMap map;
    public final MarkerOptions options;
    public Object tag;
    public View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        // Unlike Play services, there is no default window without an adapter.
        if (adapter != null) {
            View view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
            infoWindow = view;
        }
    }
}
