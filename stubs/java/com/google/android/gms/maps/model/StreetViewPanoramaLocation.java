// Stand-in for Play services' street view location: the links to nearby panoramas (null when
// there is no panorama at the place) and the position.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
    public final Object[] links; // null means no panorama here
    public final LatLng position;

    public StreetViewPanoramaLocation(Object[] links, LatLng position) {
        this.links = links;
        this.position = position;
    }
}
