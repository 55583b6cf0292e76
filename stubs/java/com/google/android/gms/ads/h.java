// Stand-in for Play services' interstitial ad: loading marks it loaded at once (and tells the
// listener), showing clears that and reports opened then closed; nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public final Context context;
    public String adUnitId;
    public d_2 lastRequest;
    public b_2 listener;
    public boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    // ad unit id
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // load
    public void a(d_2 request) {
        lastRequest = request;
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    // listener
    public void a(b_2 listener) {
        this.listener = listener;
    }

    // is loaded
    public boolean b() {
        return loaded;
    }

    // show
    public void c() {
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
