// Stand-in for a Play services API handle, passed to the API client builder; it carries nothing.
package com.google.android.gms.common.api;

public class Api {
}
