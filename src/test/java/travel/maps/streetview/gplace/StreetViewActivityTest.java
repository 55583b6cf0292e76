/*
 * Covers StreetViewActivity, the full-screen panorama opened with LATTITUDE/LONGTITUDE extras: it
 * places a StreetViewPanoramaView at that point, finishes at once for 0,0, shows its interstitial
 * on back when loaded and finishes either way, and keeps the panorama position across recreation.
 * The helpers find the panorama view among the content frame's children and read the activity's
 * interstitial field by reflection.
 */
package travel.maps.streetview.gplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import travel.maps.streetview.gplace.activities.StreetViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The full-screen panorama (position, 0,0 closes, back through the interstitial, saved state). */
@RunWith(RobolectricTestRunner.class)
public class StreetViewActivityTest {

    /**
     * Returns the controller rather than the activity, so the state test can save and recreate it.
     */
    private static ActivityController<StreetViewActivity> start(double lat, double lng) {
        return Robolectric.buildActivity(StreetViewActivity.class,
                new Intent().putExtra("LATTITUDE", lat).putExtra("LONGTITUDE", lng)).setup();
    }

    /**
     * Scans only the direct children of the content frame and fails the test when none is a
     * panorama view.
     */
    private static StreetViewPanoramaView panoramaView(StreetViewActivity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int k = 0; k < content.getChildCount(); k++) {
            if (content.getChildAt(k) instanceof StreetViewPanoramaView) {
                return (StreetViewPanoramaView) content.getChildAt(k);
            }
        }
        throw new AssertionError("no panorama view");
    }

    /**
     * Reads the activity's mInterstitialAd field by reflection, opening it with setAccessible
     * first.
     */
    private static InterstitialAd interstitial(StreetViewActivity a) throws Exception {
        java.lang.reflect.Field f = StreetViewActivity.class.getDeclaredField("mInterstitialAd");
        f.setAccessible(true);
        return (InterstitialAd) f.get(a);
    }

    @Test
    public void showsThePointAndBackShowsTheLoadedInterstitialWhoseCloseFinishes() throws Exception {
        StreetViewActivity a = start(48.8584, 2.2945).get();
        assertFalse(a.isFinishing());
        assertEquals(48.8584, panoramaView(a).options.position.latitude, 0);
        assertEquals(2.2945, panoramaView(a).options.position.longitude, 0);
        assertTrue(interstitial(a).loaded);
        // Back with a loaded ad shows it, which clears loaded, and the activity ends up finishing.
        a.onBackPressed();
        assertFalse(interstitial(a).loaded);
        assertTrue(a.isFinishing());

        StreetViewActivity b = start(48.8584, 2.2945).get();
        // With no ad loaded, back finishes directly.
        interstitial(b).loaded = false;
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void zeroZeroFinishes() {
        // A 0,0 point finishes the activity during setup.
        assertTrue(start(0, 0).get().isFinishing());
    }

    @Test
    public void panoramaStateIsSavedAndRestoredOnRecreate() {
        ActivityController<StreetViewActivity> controller = start(48.8584, 2.2945);
        // Moving the view's position away from the launch point shows that the saved state holds
        // the live position, not the extra.
        panoramaView(controller.get()).position = new LatLng(48.86, 2.3);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The view's state is nested under StreetViewBundleKey in the activity's bundle.
        assertEquals(48.86, saved.getBundle("StreetViewBundleKey").getDouble(StreetViewPanoramaView.STATE_LATITUDE), 0);

        controller.recreate();
        StreetViewPanoramaView restored = panoramaView(controller.get());
        // The recreated view gets no position option, so its position can only come from the
        // restored bundle.
        assertNull(restored.options.position);
        assertEquals(48.86, restored.position.latitude, 0);
        assertEquals(2.3, restored.position.longitude, 0);
    }
}
