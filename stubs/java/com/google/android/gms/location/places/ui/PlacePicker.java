// Stand-in for Play services' place picker: the builder gives an Intent for a picker activity,
// and the picked place is read back from the result Intent's extras named below.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE";

    // the place picked, from a picker's result Intent
    public static Place getPlace(Context context, Intent data) {
        double latitude = data.getDoubleExtra(EXTRA_LATITUDE, 0);
        double longitude = data.getDoubleExtra(EXTRA_LONGITUDE, 0);
        return new Place(new LatLng(latitude, longitude));
    }

    public static class IntentBuilder {
        // the Intent that starts the picker
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
