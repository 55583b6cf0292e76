/*
 * Checks the Famous places tab (tab 2) of MainActivity: five rows of name, address and bracketed
 * coordinates, the search filter, a row tap that opens street view, and the offline retry panel.
 * The rows arrive after launch, so the test waits until the list has an adapter before reading it.
 */
package travel.maps.streetview.gplace;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import travel.maps.streetview.gplace.activities.MainStreetViewActivity;

import static org.junit.Assert.assertEquals;
import static travel.maps.streetview.gplace.TabSupport.*;

/** The Famous places tab. */
@RunWith(RobolectricTestRunner.class)
public class FamousTabTest {

    @Test
    public void rowsShowThePlacesTheSearchFiltersAndARowOpensStreetViewThere() {
        MainActivity a = launch(2);
        RecyclerView rv = tab(a, 2).findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        assertEquals(Arrays.asList("Eiffel Tower|Champ de Mars, Paris, France|(48.8584,2.2945)",
                "Statue of Liberty|Liberty Island, New York, USA|(40.6892,-74.0445)",
                "Colosseum|Piazza del Colosseo, Rome, Italy|(41.8902,12.4922)",
                "Sydney Opera House|Bennelong Point, Sydney, Australia|(-33.8568,151.2153)",
                "Taj Mahal|Dharmapuri, Agra, India|(27.1751,78.0421)"),
                rows(rv, R.id.tv_name, R.id.tv_address, R.id.tv_coodinate));

        EditText search = tab(a, 2).findViewById(R.id.et_search);
        // "TA" keeps Statue of Liberty and Taj Mahal, so matching ignores case and looks anywhere
        // in the name. It uses the name only: the Colosseum's address contains "ta" in Italy, yet
        // that row is dropped.
        search.setText("TA");
        assertEquals(Arrays.asList("Statue of Liberty", "Taj Mahal"), rows(rv, R.id.tv_name));
        laidOut(rv);
        // Filtered position 1 is Taj Mahal, so street view opens at 27.1751,78.0421 rather than at
        // row 1 of the full list.
        TestSupport.tapRow(rv, 1);
        Intent street = next(a);
        assertEquals(MainStreetViewActivity.class.getName(), street.getComponent().getClassName());
        assertEquals(27.1751, street.getDoubleExtra("LATITUDE", 0), 0);
        assertEquals(78.0421, street.getDoubleExtra("LONGITUDE", 0), 0);
    }

    @Test
    public void offlineShowsTheWifiPanelAndTryAgainRefetchesOnlyOnceOnline() {
        // The offline check reads the tab's RecyclerView adapter in place of a static adapter
        // field.
        assertTryAgain(2, tab -> ((RecyclerView) tab.findViewById(R.id.recycler_view)).getAdapter());
    }
}
