package travel.maps.streetview.gplace.utils;

// Only used as a field type in ViewMapActivity; it has no behaviour.
public class GPSTracker {
}
