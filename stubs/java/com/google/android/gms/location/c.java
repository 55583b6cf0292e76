// Stand-in for Play services' location services entry point: only its API handle is used.
package com.google.android.gms.location;

import com.google.android.gms.common.api.a_2;

public class c {
    public static final a_2 c = new a_2();
}
