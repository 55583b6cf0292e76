/*
 * Drives the Countries tab (tab 0) of MainActivity under Robolectric through the TabSupport and
 * TestSupport helpers. Each test launches the activity, waits until the static
 * FragmentTab1.countryAdapter is set, and then checks the rows, the search filter, a row tap or
 * the View Map button. Started activities are read back with next, which gives null when nothing
 * more was started, so assertNull(next(a)) shows that no extra screen opened. The tests change
 * static state, namely countryAdapter and MainActivity's ad fields.
 */
package travel.maps.streetview.gplace;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import travel.maps.streetview.gplace.activities.*;
import travel.maps.streetview.gplace.fragments.FragmentTab1;
import travel.maps.streetview.gplace.models.Country;

import static org.junit.Assert.*;
import static travel.maps.streetview.gplace.TabSupport.*;

/** The Countries tab and its View Map button. */
@RunWith(RobolectricTestRunner.class)
public class CountriesTabTest {

    /**
     * Expected order of the five country names, both in the list rows and in the map's ALL_COUTRY
     * extra.
     */
    private static final List<String> NAMES = Arrays.asList("United States", "France", "Canada", "Japan", "Germany");

    @Test
    public void rowsAreTheStreetCountriesTheSearchFiltersAndARowOpensItsCountry() {
        MainActivity a = loaded();
        RecyclerView rv = tab(a, 0).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("United States|Washington|38.9072,-77.0369", "France|Paris|48.8566,2.3522",
                "Canada|Ottawa|45.4215,-75.6972", "Japan|Tokyo|35.6762,139.6503", "Germany|Berlin|52.52,13.405"),
                rows(rv, R.id.tv_name, R.id.tv_capital, R.id.tv_coodinate));

        EditText search = tab(a, 0).findViewById(R.id.et_search);
        // The filter ignores case: "C" keeps France (lower-case c) and Canada, and drops United
        // States, Japan and Germany, which contain no c.
        search.setText("C");
        assertEquals(Arrays.asList("France", "Canada"), rows(rv, R.id.tv_name));
        // Lays out the filtered list so its row views exist before one is tapped.
        laidOut(rv);
        TestSupport.tapRow(rv, 1);
        Intent detail = next(a);
        assertEquals(DetailCountryStreetViewActivity.class.getName(), detail.getComponent().getClassName());
        // Filtered position 1 is Canada, so the extra must carry Canada's id 32, not the id of row
        // 1 of the full list.
        assertEquals(32, ((Country) detail.getSerializableExtra("COUNTRY")).getId());
        search.setText("");
        // Clearing the search brings back all five rows in their original order.
        assertEquals(NAMES, rows(rv, R.id.tv_name));
    }

    @Test
    public void offlineShowsTheWifiPanelAndTryAgainRefetchesOnlyOnceOnline() {
        assertTryAgain(0, tab -> FragmentTab1.countryAdapter);
    }

    @Test
    public void viewMapShowsTheLoadedAdWhoseCloseOpensTheMapWithAllCountries() {
        MainActivity a = loaded();
        int[] opened = watchAd();
        // flagAds 1 sends the click down the ad path. The ad is counted as shown once, the map
        // opens when the ad closes, and nothing else is started.
        MainActivity.flagAds = 1;
        tab(a, 0).findViewById(R.id.btn_view_map).performClick();
        assertEquals(1, opened[0]);
        assertMap(next(a));
        assertNull(next(a));
    }

    @Test
    public void viewMapWithoutALoadedAdOpensAtOnceAndBeforeAnyListToasts() {
        MainActivity a = loaded();
        int[] opened = watchAd();
        // With the ad marked as not loaded, the click opens the map at once and shows no ad; the
        // test then expects loaded to be true again.
        MainActivity.mInterstitialAd.loaded = false;
        View button = tab(a, 0).findViewById(R.id.btn_view_map);
        button.performClick();
        assertEquals(0, opened[0]);
        assertMap(next(a));
        assertTrue(MainActivity.mInterstitialAd.loaded);

        // With no adapter, the button only shows the toast and starts nothing.
        FragmentTab1.countryAdapter = null;
        button.performClick();
        assertEquals("No any country found", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    private static MainActivity loaded() {
        MainActivity a = launch(0);
        // Polls until the tab's static adapter is set, which happens once the country list has
        // arrived.
        TestSupport.waitFor(() -> FragmentTab1.countryAdapter != null);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static void assertMap(Intent i) {
        assertEquals(ViewMapActivity.class.getName(), i.getComponent().getClassName());
        List<Country> all = (List<Country>) i.getSerializableExtra("ALL_COUTRY");
        assertEquals(NAMES, all.stream().map(Country::getName).collect(Collectors.toList()));
    }
}
