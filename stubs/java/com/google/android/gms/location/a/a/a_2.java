// Stand-in for Play services' place picker: the builder gives an Intent for a picker activity,
// and the picked place is read back from the result Intent's extras named below.
package com.google.android.gms.location.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.e;
import com.google.android.gms.common.f;
import com.google.android.gms.maps.model.LatLng;

public class a_2 {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.a.a.PICK_PLACE";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.a.a.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.a.a.LONGITUDE";

    // the place picked, from a picker's result Intent
    public static PickedPlace a(Context context, Intent data) {
        double latitude = data.getDoubleExtra(EXTRA_LATITUDE, 0);
        double longitude = data.getDoubleExtra(EXTRA_LONGITUDE, 0);
        return new PickedPlace(new LatLng(latitude, longitude));
    }

    public static class a_3 {
        // the Intent that starts the picker
        public Intent a(Activity activity) throws e, f {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
