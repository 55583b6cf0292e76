// Stand-in for Play services' connection result, handed to a failed-connection listener; it
// carries nothing.
package com.google.android.gms.common;

public class ConnectionResult {
}
