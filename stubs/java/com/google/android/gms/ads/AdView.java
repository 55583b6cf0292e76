// Stand-in for Play services' banner ad view: an empty view (no children, so wrap_content
// measures to nothing) that only remembers the request it was asked to load and the last
// lifecycle call; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public d_2 request;
    public String state = "created";

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // load
    public void a(d_2 request) {
        this.request = request;
    }

    // destroy
    public void a() {
        state = "destroyed";
    }

    // pause
    public void b() {
        state = "paused";
    }

    // resume
    public void c() {
        state = "resumed";
    }
}
