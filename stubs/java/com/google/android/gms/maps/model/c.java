// Stand-in for Play services' map marker: keeps its options, its tag and the map it is on;
// showing its info window asks that map's info-window adapter for a view and keeps it.
package com.google.android.gms.maps.model;

import android.view.View;

public class c {
    public final com.google.android.gms.maps.c map;
    public final MarkerOptions options;
    public Object tag;
    public View infoWindow;

    public c(com.google.android.gms.maps.c map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    // position
    public LatLng a() {
        return options.position;
    }

    // set tag
    public void a(Object tag) {
        this.tag = tag;
    }

    // tag
    public Object b() {
        return tag;
    }

    // title
    public String c() {
        return options.title;
    }

    // show info window
    public void d() {
        com.google.android.gms.maps.c.a_2 adapter = map.infoWindowAdapter;
        if (adapter != null) {
            View view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
            infoWindow = view;
        }
    }
}
