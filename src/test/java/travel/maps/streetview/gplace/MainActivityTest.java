/*
 * Launches MainActivity under Robolectric and checks that the pager and bottom navigation follow
 * each other both ways, that banner and interstitial ads are requested, the double-back exit with
 * its two-second window, and the rate prompt that appears on the second launch. Each launch builds
 * a fresh activity, but preferences written by earlier launches in the same test stay, which the
 * rate tests rely on to reach the second launch and to read the saved skipMessage flag.
 */
package travel.maps.streetview.gplace;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import travel.maps.streetview.gplace.utils.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch (tabs, navigation, ads, back to exit) and the rate-us prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, resume and makes the activity visible, so work done at launch,
     * such as ad loads and the rate dialog, has already happened.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchShowsFourTabsInStepWithTheNavigationAndExitsOnTheSecondBack() {
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, viewPager.getAdapter().getCount());

        // Selecting the third menu item must move the pager to index 2; idling runs anything the
        // selection posted before the check.
        navigation.setSelectedItemId(R.id.action_tab3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewPager.getCurrentItem());
        assertTrue(navigation.getMenu().getItem(2).isChecked());
        // The other direction: paging to index 3 checks the fourth menu item and clears the third.
        viewPager.setCurrentItem(3);
        assertTrue(navigation.getMenu().getItem(3).isChecked());
        assertFalse(navigation.getMenu().getItem(2).isChecked());

        // The banner must have been given a request, and the static interstitial must be loaded
        // with the unit id from the instertial_ad_unit_id resource.
        assertNotNull(((AdView) activity.findViewById(R.id.adBottomView)).request);
        assertTrue(MainActivity.mInterstitialAd.loaded);
        assertEquals(activity.getString(R.string.instertial_ad_unit_id), MainActivity.mInterstitialAd.adUnitId);

        // The first back only shows the back_exit toast and keeps the activity; a second back
        // inside the window finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsAsksAgain() {
        MainActivity activity = launch();
        activity.onBackPressed();
        // Advancing the main looper clock 2001 ms, just past two seconds, lets the first press
        // expire, so the next press is treated as a first one and shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void rateDialogOnTheSecondLaunchSavesTheCheckboxOnRate() {
        launch();
        // No dialog after the first launch.
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity second = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.skip_b)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=travel.maps.streetview.gplace",
                shadowOf(second).getNextStartedActivity().getDataString());
        assertEquals("checked", skipMessage(second));
    }

    @Test
    public void rateDialogOnlyOnTheSecondLaunchAndNeverOnceSkipped() {
        launch();
        MainActivity second = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button also saves the flag, as "NOT checked" because the box was left
        // clear.
        assertEquals("NOT checked", skipMessage(second));
        // reset forgets earlier dialogs, so the null below reflects only the third launch.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        // A fresh install whose skip flag is already "checked": no dialog on the second launch.
        second.getPreferences(0).edit().clear().commit();
        // The clear above wipes the activity's own preferences file; skipMessage goes into the
        // separate PREFS_NAME file, so it is the flag the next two launches see.
        second.getSharedPreferences(MainActivity.PREFS_NAME, 0).edit().putString("skipMessage", "checked").commit();
        launch();
        launch();
        // Even the second of these launches shows no dialog, because the flag is "checked".
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Reads the flag from PREFS_NAME; null means the prompt never saved one.
     */
    private static String skipMessage(MainActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(MainActivity.PREFS_NAME, 0);
        return prefs.getString("skipMessage", null);
    }
}
