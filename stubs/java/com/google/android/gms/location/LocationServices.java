// Stand-in for Play services' location services entry point: only its API handle is used.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();
}
