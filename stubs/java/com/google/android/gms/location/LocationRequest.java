// Stand-in for Play services' location request; the app only declares a field of this type.
package com.google.android.gms.location;

public class LocationRequest {
}
