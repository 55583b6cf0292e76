/*
 * Shows a full-screen Street View panorama at the point passed in the intent, plus an interstitial
 * ad that is shown on back press before the screen closes. The panorama view is created in code,
 * so every lifecycle call must be forwarded to it. Its state is saved in a nested bundle so that a
 * recreated screen restores the view instead of jumping back to the start point. The ad loads at
 * once and, after one failure, retries a single time 5 seconds later.
 */
package travel.maps.streetview.gplace.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;

import travel.maps.streetview.gplace.R;

public class StreetViewActivity extends AppCompatActivity {
    /**
     * Starts at (0,0), which onCreate also treats as no position given.
     */
    private LatLng position = new LatLng(0, 0);
    /**
     * Key of the nested bundle that holds only the panorama view's saved state.
     */
    private static final String STREETVIEW_BUNDLE_KEY = "StreetViewBundleKey";
    private StreetViewPanoramaView mStreetViewPanoramaView;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer waitTimer2;
    /**
     * True until the single ad retry starts, which caps retries at one.
     */
    private boolean isLoad = true;

    @Override
    public void onBackPressed() {
        // With a loaded ad, back shows it and the screen closes from onAdClosed; otherwise it
        // closes at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The keys match the LATTITUDE and LONGTITUDE extras sent by MainStreetViewActivity.
            // When both read 0, including when the extras are missing, finish is requested.
            position = new LatLng(intent.getDoubleExtra("LATTITUDE", 0), intent.getDoubleExtra("LONGTITUDE", 0));
            if(position.latitude == 0 && position.longitude == 0) finish();
        }
        // Only set the panorama to the given position on startup (when no panoramas have been
        // loaded which is when the savedInstanceState is null).
        StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
        options.a(true);
        options.b(true);
        options.c(true);
        options.d(true);
        if (savedInstanceState == null) {
            options.position(position);
        }
        mStreetViewPanoramaView = new StreetViewPanoramaView(this, options);
        // Added at full size over the current content; no layout file is set for this screen.
        addContentView(mStreetViewPanoramaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle mStreetViewBundle = null;
        if (savedInstanceState != null) {
            mStreetViewBundle = savedInstanceState.getBundle(STREETVIEW_BUNDLE_KEY);
        }

        // Called before the other forwarded lifecycle methods; a null bundle means the view starts
        // fresh.
        mStreetViewPanoramaView.onCreate(mStreetViewBundle);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.instertial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Example: the first failure, with isLoad true, starts a 5000 ms timer ticking
                // every 1000 ms. Its onFinish sets isLoad false and reloads, so a second failure
                // starts no timer.
                if (isLoad) {
                    // retry loading the ad once after a short delay
                    waitTimer2 = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            isLoad = false;
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            if (waitTimer2 != null) {
                                try {
                                    waitTimer2.cancel();
                                    waitTimer2 = null;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        mStreetViewPanoramaView.onDestroy();
        // A pending ad retry must not outlive the screen.
        if (waitTimer2 != null) {
            waitTimer2.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mStreetViewPanoramaView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mStreetViewPanoramaView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses the bundle under the key if there is one, or stores a new one, then lets the
        // panorama write its state into it for onCreate to read back.
        Bundle mStreetViewBundle = outState.getBundle(STREETVIEW_BUNDLE_KEY);
        if (mStreetViewBundle == null) {
            mStreetViewBundle = new Bundle();
            outState.putBundle(STREETVIEW_BUNDLE_KEY, mStreetViewBundle);
        }

        mStreetViewPanoramaView.onSaveInstanceState(mStreetViewBundle);
    }
}
