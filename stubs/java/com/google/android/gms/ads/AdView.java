// Stand-in for Play services' banner ad view: an empty view (no children, so wrap_content
// measures to nothing) that only remembers the request it was asked to load and the last
// lifecycle call; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest request;
    public String state = "created";

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void destroy() {
        state = "destroyed";
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }
}
