// Stand-in for Play services' ads initialisation: it does nothing visible.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
