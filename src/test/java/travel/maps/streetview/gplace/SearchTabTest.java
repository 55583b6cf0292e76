/*
 * Tests the Search tab at pager position 1. Text longer than five characters fetches matching
 * place suggestions from the stub server into a list, the clear icon empties it, and the search
 * action or a suggestion tap opens the maps app for a place search or for navigation. The nearby
 * list shows fixed place types sorted with their initials, and a tap either goes straight to a
 * maps search or first shows the interstitial ad. Results arrive asynchronously, so the tests poll
 * with TestSupport.waitFor and settle.
 */
package travel.maps.streetview.gplace;

import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
import static org.junit.Assert.*;
import static travel.maps.streetview.gplace.TabSupport.*;

/** The Search tab's place suggestions and its nearby place types. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    @Test
    public void moreThanFiveCharactersListTheMatchingPlacesAndTheClearIconEmptiesThem() {
        View tab = tab(launch(1), 1);
        EditText search = tab.findViewById(R.id.et_search);
        TextView result = tab.findViewById(R.id.tv_result);
        RecyclerView rv = tab.findViewById(R.id.recycler_view);
        // Five characters are not enough: after settle's 700 ms there are no rows and the result
        // label is empty.
        search.setText("Louvr");
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("", result.getText().toString());

        search.setText("rue de rivoli");
        // Polls until suggestions arrive; tv_result then echoes the query.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Louvre Museum, Rue de Rivoli, Paris", "Cafe Marly, 93 Rue de Rivoli, Paris"),
                rows(rv, R.id.tv_name));
        assertEquals("rue de rivoli", result.getText().toString());
        // A touch-up in the middle leaves the text; one 2 px from the right edge hits the clear
        // icon, which empties the text, label and list.
        touchUp(search, search.getWidth() / 2f);
        assertEquals("rue de rivoli", search.getText().toString());
        touchUp(search, search.getWidth() - 2);
        assertEquals("", search.getText().toString());
        assertEquals("", result.getText().toString());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void imeSearchOrASuggestionOpensDirectionsOrVoiceAndNothingWhenEmptyOrNoMapsApp() {
        MainActivity a = launch(1);
        View tab = tab(a, 1);
        EditText search = tab.findViewById(R.id.et_search);
        RecyclerView rv = tab.findViewById(R.id.recycler_view);
        search.setText("tuileries");
        search.onEditorAction(IME_ACTION_SEARCH);
        // With nothing installed to resolve the maps intent, no activity starts.
        assertNull(next(a));
        TestSupport.installMapsApp();
        search.onEditorAction(IME_ACTION_SEARCH);
        // The default mode opens a geo: search; checking rad_voice switches it to
        // google.navigation:.
        assertMaps("geo:0,0?q=tuileries", next(a));
        ((RadioButton) tab.findViewById(R.id.rad_voice)).setChecked(true);
        search.onEditorAction(IME_ACTION_SEARCH);
        assertMaps("google.navigation:q=tuileries", next(a));

        // The list must be laid out for tapRow to find the row; the tapped place name is
        // URL-encoded, spaces as %20 and commas as %2C.
        laidOut(rv);
        TestSupport.tapRow(rv, 0);
        assertMaps("google.navigation:q=Jardin%20des%20Tuileries%2C%20Place%20de%20la%20Concorde%2C%20Paris", next(a));

        // Blank input starts nothing even with a maps app installed.
        search.setText("   ");
        search.onEditorAction(IME_ACTION_SEARCH);
        assertNull(next(a));
    }

    @Test
    public void nearbyTypesAreSortedWithTheirInitialAndATapOpensTheMapsSearch() {
        MainActivity a = launch(1);
        RecyclerView rv = tab(a, 1).findViewById(R.id.recycler_view_near_by);
        // Each row reads initial|name, e.g. A|ATM, in alphabetical order of name.
        assertEquals(Arrays.asList("A|ATM", "B|Bank", "B|Bus Station", "C|Cafe", "C|Church", "G|Gas Station",
                "H|Hospital", "H|Hotel", "M|Museum", "P|Park", "P|Pharmacy", "P|Police", "R|Restaurant", "S|School",
                "S|Shopping Mall"), rows(rv, R.id.tv_text_character, R.id.tv_name));
        TestSupport.installMapsApp();
        // With the interstitial not loaded the tap goes straight to the search; row 1 is Bank.
        MainActivity.mInterstitialAd.loaded = false;
        laidOut(rv);
        TestSupport.tapRow(rv, 1);
        assertMaps("geo:0,0?q=Bank", next(a));
    }

    @Test
    public void nearbyTapShowsALoadedAdWhoseCloseOpensTheMapsSearchAndNothingWithoutAMapsApp() {
        MainActivity a = launch(1);
        RecyclerView rv = tab(a, 1).findViewById(R.id.recycler_view_near_by);
        // watchAd marks the interstitial loaded and counts how often it opens.
        int[] opened = watchAd();
        laidOut(rv);
        // Without a maps app the first tap neither shows the ad nor starts anything.
        TestSupport.tapRow(rv, 0);
        assertEquals(0, opened[0]);
        assertNull(next(a));
        TestSupport.installMapsApp();
        // With flagAds back at 0 the ad opens once on this tap and the ATM search follows.
        MainActivity.flagAds = 0;
        TestSupport.tapRow(rv, 0);
        assertEquals(1, opened[0]);
        assertMaps("geo:0,0?q=ATM", next(a));
        // A second next is null, so the search started only once.
        assertNull(next(a));
    }

    /**
     * Sends a lone ACTION_UP at x, vertically centred; no ACTION_DOWN comes before it, so the
     * field must act on the up alone.
     */
    private static void touchUp(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }
}
