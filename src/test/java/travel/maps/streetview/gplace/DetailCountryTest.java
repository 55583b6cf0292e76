/*
 * Launches DetailCountryStreetViewActivity with a Country extra against StubServer and inspects
 * the GoogleMap read from its SupportMapFragment: markers, camera, click listeners, the list and
 * nearby dialogs, and a direct nearby-search call. launch stores the activity and map in fields,
 * so each launch replaces the previous pair. In these expectations marker 0 is the country itself,
 * followed by its locations and then any nearby places.
 */
package travel.maps.streetview.gplace;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import travel.maps.streetview.gplace.activities.DetailCountryStreetViewActivity;
import travel.maps.streetview.gplace.activities.MainStreetViewActivity;
import travel.maps.streetview.gplace.models.DetailCountry;
import travel.maps.streetview.gplace.utils.GoogleAPI;
import travel.maps.streetview.gplace.volleyapi.VolleySingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static travel.maps.streetview.gplace.ViewMapActivityTest.country;

/** The country detail map, its locations, dialogs and nearby places. */
@RunWith(RobolectricTestRunner.class)
public class DetailCountryTest {

    private DetailCountryStreetViewActivity activity;
    private GoogleMap map;

    /**
     * setup runs the activity through create, start and resume, so the map fragment exists before
     * its map is read.
     */
    private void launch(int id, String name, String capital, double lat, double lng) {
        StubServer.start();
        activity = Robolectric.buildActivity(DetailCountryStreetViewActivity.class, new Intent()
                .putExtra("COUNTRY", country(id, name, capital, lat, lng, 1))).setup().get();
        // Reads the GoogleMap from the fragment's map field so the tests can inspect its markers,
        // listeners and camera directly.
        map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    private void launchUsa() {
        launch(186, "United States", "Washington", 38.9072, -77.0369);
        // The USA expects five markers: its own, then four locations from Times Square at index 1
        // to Las Vegas Strip at index 4.
        TestSupport.waitFor(() -> map.markers.size() == 5);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The 0 defaults mean a missing extra fails these checks unless the expected coordinate is 0.
     */
    private void assertStarted(double lat, double lng, Intent started) {
        assertEquals(MainStreetViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(lat, started.getDoubleExtra("LATITUDE", 0), 0);
        assertEquals(lng, started.getDoubleExtra("LONGITUDE", 0), 0);
    }

    @Test
    public void showsTheCountryAndItsLocationsAndOpensThem() {
        launchUsa();
        assertEquals("United States", activity.getSupportActionBar().getTitle());
        assertEquals("Washington", activity.getSupportActionBar().getSubtitle());
        Marker own = map.markers.get(0);
        // The country's own marker uses current_marker, and its info window shows the coordinates
        // as lat,lng with no space.
        assertEquals(R.drawable.current_marker, own.options.icon.resId);
        assertEquals("38.9072,-77.0369", text(own.infoWindow, R.id.tv_coodinate));
        Marker square = map.markers.get(1);
        assertEquals("Times Square", ((DetailCountry) square.tag).getName());
        assertEquals("Las Vegas Strip", map.markers.get(4).options.title);

        // Clicking a location marker shows the ll_choose panel with that location's name and
        // coordinates, and its street-view button opens that point. Clicking the country's info
        // window opens the country's own point instead.
        map.markerClickListener.onMarkerClick(square);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_choose).getVisibility());
        assertEquals("Times Square", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("40.758,-73.9855", text(activity.getWindow().getDecorView(), R.id.tv_coodinate));
        activity.findViewById(R.id.img_street_view).performClick();
        assertStarted(40.758, -73.9855, shadowOf(activity).getNextStartedActivity());
        map.infoWindowClickListener.onInfoWindowClick(own);
        assertStarted(38.9072, -77.0369, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.img_list).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out before row 1 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tapRow(list.findViewById(R.id.recycler_view), 1);
        // Row 1 of the list dialog is at 37.8199,-122.4783; tapping it moves the camera there at
        // zoom 14 and closes the dialog.
        assertEquals(37.8199, map.cameraTarget.latitude, 0);
        assertEquals(-122.4783, map.cameraTarget.longitude, 0);
        assertEquals(14f, map.cameraZoom, 0);
        assertFalse(list.isShowing());

        // A maps app is installed first, and the started intent targets its package.
        TestSupport.installMapsApp();
        activity.findViewById(R.id.img_nearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        TestSupport.tapRow(types, 1);
        Intent maps = shadowOf(activity).getNextStartedActivity();
        // The geo URI is centred on Times Square, the location picked by the marker click, not on
        // the list row the camera moved to, and the tapped type, Bank, is the query.
        assertEquals("geo:40.758,-73.9855?q=Bank", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    /** Not-special ids load by id; a special id whose table the server lacks leaves only the country. */
    @Test
    public void locationSourceByCountryId() {
        // Japan, id 105, loads its locations by id: its own marker plus three, with Shibuya
        // Crossing at index 1.
        launch(105, "Japan", "Tokyo", 35.6762, 139.6503);
        TestSupport.waitFor(() -> map.markers.size() == 4);
        assertEquals("Shibuya Crossing", map.markers.get(1).options.title);

        List<String> finished = new ArrayList<>();
        // Records the URL of each finished request on the shared Volley queue.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.add(request.getUrl());
            }
        };
        VolleySingleTon.getInstance().getRequestQueue().addRequestEventListener(listener);
        try {
            launch(65, "Germany", "Berlin", 52.52, 13.405);
            // The test waits for the Germany table request to finish, not for a marker count,
            // because the expected count of 1 already holds before the request ends.
            TestSupport.waitFor(() -> finished.stream().anyMatch(u -> u.endsWith("key=gemary_country")));
            assertEquals(1, map.markers.size());
        } finally {
            VolleySingleTon.getInstance().getRequestQueue().removeRequestEventListener(listener);
        }
    }

    @Test
    public void nearbyPlacesBecomeMarkers() {
        launchUsa();
        // Calls the nearby fetch directly with a museum search around 48.8606,2.3376; a loading
        // dialog with the loading string appears at once.
        activity.getPlaceVolley(new GoogleAPI().makeUrl(48.8606, 2.3376, 1500, "museum", "test-key"));
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(activity.getString(R.string.loading), text(loading.getWindow().getDecorView(), android.R.id.message));
        // The two results are added after the five existing markers, at indices 5 and 6, with the
        // address text as snippet.
        TestSupport.waitFor(() -> map.markers.size() == 7);
        assertEquals("Louvre Museum", map.markers.get(5).options.title);
        assertEquals("Rue de Rivoli, Paris", map.markers.get(5).options.snippet);
        assertEquals("Musee d'Orsay", map.markers.get(6).options.title);
        // The loading dialog is dismissed once the places are on the map.
        assertFalse(loading.isShowing());
    }
}
