// Stand-in for Play services' ads initialisation: it does nothing visible.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public static String appId;

    public static void a(Context context, String appId) {
        i.appId = appId;
    }
}
