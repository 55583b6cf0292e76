// Stand-in for Play services' maps initialisation: it does nothing visible.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
