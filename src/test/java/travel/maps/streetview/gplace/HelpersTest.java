/*
 * Checks GoogleAPI's URL builders against exact strings, its fetch against StubServer and against
 * addresses that fail, and ViewMapActivity.checkLocationPermission before and after the permission
 * is granted. The URL cases show which builders take the key as an argument and which supply it
 * themselves.
 */
package travel.maps.streetview.gplace;

import android.Manifest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.StubServer;
import travel.maps.streetview.gplace.activities.ViewMapActivity;
import travel.maps.streetview.gplace.models.Place;
import travel.maps.streetview.gplace.utils.GoogleAPI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GoogleAPI's URLs and fetch, and ViewMapActivity.checkLocationPermission. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private static final String API = "https://maps.googleapis.com/maps/api/";

    @Test
    public void buildsTheDocumentedUrls() {
        GoogleAPI api = new GoogleAPI();
        // The input is form-encoded, so the space becomes +, but the key is inserted raw, so k/y
        // keeps its slash.
        assertEquals(API + "place/autocomplete/json?input=new+york&key=k/y",
                api.makeAutoCompleteURL("new york", "k/y"));
        assertEquals(API + "place/details/json?placeid=P1&key=stub-places-key", api.makeDetailPlaceUrl("P1"));
        ArrayList<Place> places = new ArrayList<>();
        // With no places the destinations parameter is still present but empty; with two places it
        // lists place_id:A|place_id:B in list order.
        assertEquals(API + "distancematrix/json?origins=1,2&destinations=&key=stub-places-key",
                api.makeMatrixUrl("1,2", places));
        for (String id : Arrays.asList("A", "B")) {
            Place p = new Place();
            p.setPlaceID(id);
            places.add(p);
        }
        assertEquals(API + "distancematrix/json?origins=1,2&destinations=place_id:A|place_id:B&key=stub-places-key",
                api.makeMatrixUrl("1,2", places));
        // The nearby URL begins its query with ?&, prints the radius as a double (1500 becomes
        // 1500.0), and omits types when the type is an empty string.
        assertEquals(API + "place/nearbysearch/json?&location=48.8606,2.3376&radius=1500.0&key=k&sensor=false",
                api.makeUrl(48.8606, 2.3376, 1500, "", "k"));
        assertEquals(API + "place/nearbysearch/json?&location=48.8606,2.3376&radius=500.0&types=museum&key=k&sensor=false",
                api.makeUrl(48.8606, 2.3376, 500, "museum", "k"));
    }

    @Test
    public void getDirectionsFromUrlReturnsTheBodyLineByLine() throws Exception {
        StubServer.start();
        GoogleAPI api = new GoogleAPI();
        String body = api.getDirectionsFromUrl(api.makeAutoCompleteURL("tuileries", "stub-places-key"));
        // The only newline is the last character: the reader appends one \n after each line, and
        // this body is a single line.
        assertEquals(body.length() - 1, body.indexOf('\n'));
        JSONArray predictions = new JSONObject(body).getJSONArray("predictions");
        assertEquals(1, predictions.length());
        assertEquals("Jardin des Tuileries, Place de la Concorde, Paris",
                predictions.getJSONObject(0).getString("description"));

        // A missing page and a string that is not a URL both return an empty string rather than
        // throwing.
        assertEquals("", api.getDirectionsFromUrl("https://data.example/no_such_page.php"));
        assertEquals("", api.getDirectionsFromUrl("no url"));
    }

    @Test
    public void checkLocationPermissionAsksForFineLocationUntilGranted() {
        ViewMapActivity activity = Robolectric.buildActivity(ViewMapActivity.class).setup().get();
        // Without the permission the method returns false and requests ACCESS_FINE_LOCATION with
        // request code 99.
        assertFalse(activity.checkLocationPermission());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(99, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Once the permission is granted through the shadow application, the same call returns
        // true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(activity.checkLocationPermission());
    }
}
