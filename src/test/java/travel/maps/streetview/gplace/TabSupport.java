/*
 * Shared helpers for the tab tests: launch opens MainActivity on a given pager tab with the stub
 * server running, tab and next fetch a tab's view and the next started intent, and rows, laidOut
 * and settle read or wait on list content. watchAd and assertMaps cover the interstitial and the
 * maps intents, and assertTryAgain runs a whole offline-then-online retry scenario for a tab,
 * given a function returning whatever that tab has loaded.
 */
package travel.maps.streetview.gplace;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.*;

import java.util.*;
import java.util.function.Function;

import org.robolectric.*;

import stubs.StubServer;
import travel.maps.streetview.gplace.fragments.FragmentTab1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tab tests. */
final class TabSupport {

    static MainActivity launch(int tab) {
        StubServer.start();
        // The static countryAdapter is cleared so one launch's adapter does not carry into the
        // next.
        FragmentTab1.countryAdapter = null;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Idling after the page switch lets the pager attach the chosen fragment so its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static View tab(MainActivity a, int i) {
        return ((ViewPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    /**
     * Each call takes one intent off the queue, so a second call after a single start returns
     * null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Each row as the adapter binds it: the texts of the given views joined by "|". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView rv, int... ids) {
        // Binds a fresh holder per position with view type 0, outside layout, so rows off screen
        // are read too; with ids tv_text_character and tv_name a row reads A|ATM.
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, p);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    static void laidOut(RecyclerView rv) {
        // Waits until adapter changes are applied and at least one row view exists, which tapRow
        // needs.
        TestSupport.waitFor(() -> !rv.hasPendingAdapterUpdates() && rv.getChildCount() > 0);
    }

    static void settle() {
        // A fixed 700 ms of wall-clock time while the looper runs, for checks that nothing
        // arrives.
        long end = System.currentTimeMillis() + 700;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Loads the interstitial and counts its showings; its close still reaches MainActivity. */
    static int[] watchAd() {
        InterstitialAd ad = MainActivity.mInterstitialAd;
        // Keeps the app's listener so the close can still be forwarded to it.
        AdListener app = ad.listener;
        int[] opened = {0};
        // Marking the ad loaded is what lets the app choose to show it.
        ad.loaded = true;
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }

            @Override
            public void onAdClosed() {
                app.onAdClosed();
            }
        });
        return opened;
    }

    static void assertMaps(String uri, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
        assertEquals("com.google.android.apps.maps", i.getPackage());
    }

    /**
     * Offline: the wifi panel, and "Try again" refetches (a new loaded value) only once online; the
     * refetched rows replace the old ones, and a row tap still opens one screen.
     */
    static void assertTryAgain(int i, Function<View, Object> loaded) {
        // The online network info is saved to restore later, then nulled so the tab starts
        // offline.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = launch(i);
        View tab = tab(a, i);
        View wifi = tab.findViewById(R.id.ll_check_wifi), loading = tab.findViewById(R.id.ll_loading_data);
        // Offline, the wifi panel shows and the loading panel stays hidden.
        assertEquals(View.VISIBLE, wifi.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // Waits for a first loaded value, kept to compare by identity later.
        TestSupport.waitFor(() -> loaded.apply(tab) != null);
        Object first = loaded.apply(tab);
        RecyclerView rv = tab.findViewById(R.id.recycler_view);
        int rowCount = rv.getAdapter().getItemCount();
        View retry = tab.findViewById(R.id.ll_try_again);
        // A retry while still offline keeps the wifi panel and the same loaded object.
        retry.performClick();
        settle();
        assertEquals(View.VISIBLE, wifi.getVisibility());
        assertSame(first, loaded.apply(tab));

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // Online, the retry hides the wifi panel and shows loading at once, before the refetch
        // finishes.
        assertEquals(View.GONE, wifi.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A different object means the refetch finished; an equal row count shows the new rows
        // replaced the old ones.
        TestSupport.waitFor(() -> loaded.apply(tab) != first);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(rowCount, rv.getAdapter().getItemCount());
        laidOut(rv);
        TestSupport.tapRow(rv, 0);
        // Exactly one activity starts from the row tap.
        assertNotNull(next(a));
        assertNull(next(a));
    }
}
