/*
 * Exercises MainStreetViewActivity, which shows one point on both a map and a street-view
 * panorama. The point comes from LATITUDE/LONGITUDE extras, a map tap or a place-picker result,
 * and every move must keep the camera, panorama, coordinate header and single marker together,
 * which assertAt checks. The helpers reach the map and panorama held by their fragments and read
 * what the activity recorded on them, while the AddressGeocoder shadow feeds the address lookup.
 * Further tests check that two buttons hand the point to StreetViewActivity, and the fallbacks
 * with no extras, no address and no panorama.
 */
package travel.maps.streetview.gplace;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import travel.maps.streetview.gplace.activities.MainStreetViewActivity;
import travel.maps.streetview.gplace.activities.StreetViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The street-view screen (map + panorama, header, map tap, place picker, hand-off, no-panorama toast). */
@RunWith(RobolectricTestRunner.class)
public class MainStreetViewTest {

    private static MainStreetViewActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainStreetViewActivity.class, intent).setup().get();
    }

    /**
     * Takes the map kept by the support fragment R.id.map, whose fields record the camera, markers
     * and click listener the activity set.
     */
    private static GoogleMap map(MainStreetViewActivity a) {
        return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    /**
     * The panorama sits in a framework fragment, so it is found through getFragmentManager rather
     * than the support manager.
     */
    private static StreetViewPanorama panorama(MainStreetViewActivity a) {
        return ((StreetViewPanoramaFragment) a.getFragmentManager().findFragmentById(R.id.streetviewpanorama)).panorama;
    }

    /**
     * The check for every move, with delta 0 since the coordinates must pass through unchanged:
     * camera and panorama at the point, zoom 15, and tv_sub holding the doubles joined by a comma,
     * e.g. 48.8584,2.2945.
     */
    private static void assertAt(MainStreetViewActivity a, double lat, double lng) {
        assertEquals(lat, map(a).cameraTarget.latitude, 0);
        assertEquals(lng, map(a).cameraTarget.longitude, 0);
        assertEquals(15f, map(a).cameraZoom, 0);
        assertEquals(lat, panorama(a).position.latitude, 0);
        assertEquals(lng, panorama(a).position.longitude, 0);
        assertEquals(lat + "," + lng, ((TextView) a.findViewById(R.id.tv_sub)).getText().toString());
    }

    /** Robolectric 4.18's ShadowGeocoder results are per instance; the app makes its own Geocoder. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Static so that the Geocoder the activity builds for itself returns the list the test set
         * before launch.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the shared list as it is.
            return addresses;
        }
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void showsThePointWithItsAddressAndMovesOnMapTapAndPickedPlace() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Champ de Mars, Paris, France");
        AddressGeocoder.addresses = Collections.singletonList(address);
        MainStreetViewActivity a = launch(new Intent().putExtra("LATITUDE", 48.8584).putExtra("LONGITUDE", 2.2945));
        assertAt(a, 48.8584, 2.2945);
        assertEquals("Champ de Mars, Paris, France", ((TextView) a.findViewById(R.id.TvTitle)).getText().toString());
        assertEquals(1, map(a).markers.size());
        assertEquals("Champ de Mars, Paris, France", map(a).markers.get(0).getTitle());

        // Calling the listener the activity registered simulates a map tap; the marker count stays
        // 1 afterwards, so markers do not pile up across moves.
        map(a).mapClickListener.onMapClick(new LatLng(40.758, -73.9855));
        assertAt(a, 40.758, -73.9855);
        assertEquals(1, map(a).markers.size());

        // The search icon opens the place picker for a result, with request code 122.
        a.findViewById(R.id.ivSearch).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        assertEquals(122, picker.requestCode);
        Intent picked = new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 35.6595).putExtra(PlacePicker.EXTRA_LONGITUDE, 139.7005);
        // A cancelled result is ignored even though its data carries coordinates, so the point
        // stays at the tapped one.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_CANCELED, picked);
        assertAt(a, 40.758, -73.9855);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertAt(a, 35.6595, 139.7005);
        // None of these moves shows a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void viewDetailAndFullViewOpenTheFullScreenPanoramaThere() {
        MainStreetViewActivity a = launch(new Intent().putExtra("LATITUDE", 48.8584).putExtra("LONGITUDE", 2.2945));
        // Both buttons must start StreetViewActivity with the current point under the keys
        // LATTITUDE and LONGTITUDE, spelled as written.
        for (int id : new int[] {R.id.btn_view_detail, R.id.ivFullView}) {
            a.findViewById(id).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(StreetViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(48.8584, started.getDoubleExtra("LATTITUDE", 0), 0);
            assertEquals(2.2945, started.getDoubleExtra("LONGTITUDE", 0), 0);
        }
    }

    @Test
    public void defaultsWithoutExtrasNoMarkerWithoutAddressAndToastWithoutPanorama() {
        // Without extras the activity falls back to 41.876655,12.566321; with no AddressGeocoder
        // shadow set here, the title stays empty and no marker is added.
        MainStreetViewActivity a = launch(new Intent());
        assertAt(a, 41.876655, 12.566321);
        assertEquals("", ((TextView) a.findViewById(R.id.TvTitle)).getText().toString());
        assertTrue(map(a).markers.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Firing the change listener with a location whose links are null must raise the
        // not-available toast, which was absent at launch.
        panorama(a).changeListener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(null, new LatLng(0, 0)));
        assertEquals("Not Available at this Location", ShadowToast.getTextOfLatestToast());
    }
}
