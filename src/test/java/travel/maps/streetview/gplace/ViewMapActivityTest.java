/*
 * Starts ViewMapActivity under Robolectric with two countries, one with street view and one
 * without, and checks the markers, info window, clicks and Up button through the stub map's public
 * fields, since that map draws nothing. Clicks are simulated by calling the listeners the activity
 * stored on the map.
 */
package travel.maps.streetview.gplace;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import travel.maps.streetview.gplace.activities.MainStreetViewActivity;
import travel.maps.streetview.gplace.activities.ViewMapActivity;
import travel.maps.streetview.gplace.models.Country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The world map of the countries passed as "ALL_COUTRY". */
@RunWith(RobolectricTestRunner.class)
public class ViewMapActivityTest {

    static Country country(int id, String name, String capital, double lat, double lng, int street) {
        Country country = new Country();
        country.setId(id);
        country.setName(name);
        country.setCapital(capital);
        country.setLatitude(lat);
        country.setLongitude(lng);
        country.setIsStreet(street);
        return country;
    }

    @Test
    public void marksEachCountryWithItsInfoWindowAndOpensStreetViewThere() {
        ArrayList<Country> countries = new ArrayList<>();
        countries.add(country(61, "France", "Paris", 48.8566, 2.3522, 1));
        countries.add(country(4, "Algeria", "Algiers", 28.0339, 1.6596, 0));
        // The stub fragment posts its map to a later main-looper turn, so the marker checks rely
        // on setup() having let that callback run.
        ViewMapActivity activity = Robolectric.buildActivity(ViewMapActivity.class,
                new Intent().putExtra("ALL_COUTRY", countries)).setup().get();
        GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;

        assertEquals(2, map.markers.size());
        // The stub keeps insertion order, so this pairing holds only while the activity adds
        // markers in list order.
        Marker france = map.markers.get(0);
        Marker algeria = map.markers.get(1);
        assertEquals("France", ((Country) france.tag).getName());
        assertEquals("Algeria", ((Country) algeria.tag).getName());
        // The street flag picks the icon: 1 for France gives the street marker, 0 for Algeria the
        // plain one.
        assertEquals(R.drawable.marker_place_street, france.options.icon.resId);
        assertEquals(R.drawable.marker_place, algeria.options.icon.resId);
        assertEquals("Algeria", algeria.options.title);
        assertEquals("28.0339,1.6596", algeria.options.snippet);

        // The stub stores the view returned by the activity's info-window adapter, which is where
        // these TextViews are looked up.
        france.showInfoWindow();
        assertEquals("France", ((TextView) france.infoWindow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Capital:Paris", ((TextView) france.infoWindow.findViewById(R.id.tv_capital)).getText().toString());
        assertEquals("48.8566,2.3522", ((TextView) france.infoWindow.findViewById(R.id.tv_coodinate)).getText().toString());

        // Algeria's street flag is 0, yet its info window still opens street view at its
        // coordinates.
        map.infoWindowClickListener.onInfoWindowClick(algeria);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainStreetViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(28.0339, started.getDoubleExtra("LATITUDE", 0), 0);
        assertEquals(1.6596, started.getDoubleExtra("LONGITUDE", 0), 0);

        // The listener returns true and itself centres the camera on the marker at zoom 8 and
        // opens its info window.
        assertTrue(map.markerClickListener.onMarkerClick(algeria));
        assertEquals(28.0339, map.cameraTarget.latitude, 0);
        assertEquals(1.6596, map.cameraTarget.longitude, 0);
        assertEquals(8f, map.cameraZoom, 0);
        assertTrue(algeria.infoWindow != null);

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
