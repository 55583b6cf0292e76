/*
 * Checks that the four map-type buttons of ViewMapActivity and MainStreetViewActivity set the map
 * type and, until the user rates, open an enjoy-rating dialog whose answers lead to a feedback
 * mail, the store or plain dismissal. The IS_RATE flag in the RATE_APP_ENYOING preferences ties it
 * together: typesAndRating shows that a rating sets it and stops further dialogs, while
 * ratingChoices clears it before each answer so the dialog opens every round.
 */
package travel.maps.streetview.gplace;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.hsalf.smilerating.SmileRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import travel.maps.streetview.gplace.activities.MainStreetViewActivity;
import travel.maps.streetview.gplace.activities.ViewMapActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map-type buttons and the enjoy-rating dialog of ViewMapActivity and MainStreetViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class MapTypeRatingTest {

    private static final String STORE = "market://details?id=travel.maps.streetview.gplace";

    @Test
    public void viewMapTypesAndRating() {
        typesAndRating(Robolectric.buildActivity(ViewMapActivity.class).setup().get());
    }

    @Test
    public void streetViewTypesAndRating() {
        typesAndRating(Robolectric.buildActivity(MainStreetViewActivity.class).setup().get());
    }

    /** Smileys 0 and 2 mail feedback, 3 opens the store, "ask" only sets the flag; each closes the dialog. */
    @Test
    public void ratingChoices() {
        // The same rounds run against both activities, which must behave alike.
        for (Class<? extends AppCompatActivity> type : java.util.List.of(ViewMapActivity.class, MainStreetViewActivity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(type).setup().get();
            // Index -1 stands for the ask button; 0, 2 and 3 are smiley positions in choices.
            for (int choice : new int[] {0, 2, 3, -1}) {
                // Clearing first reopens the dialog, since IS_RATE left by the previous round
                // would suppress it.
                prefs(activity).edit().clear().commit();
                AlertDialog dialog = tap(activity, R.id.img_satellite);
                assertTrue(dialog.isShowing());
                if (choice < 0) {
                    dialog.findViewById(R.id.btn_ask).performClick();
                } else {
                    ((SmileRating) dialog.findViewById(R.id.smile_rating)).choices[choice].performClick();
                }
                // Each answer starts at most one activity: none for ask, a mail chooser below
                // index 3, the store at 3.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (choice < 0) {
                    assertNull(next);
                } else if (choice < 3) {
                    assertEquals(Intent.ACTION_CHOOSER, next.getAction());
                    Intent mail = next.getParcelableExtra(Intent.EXTRA_INTENT);
                    assertEquals(Intent.ACTION_SEND, mail.getAction());
                    assertEquals("message/rfc822", mail.getType());
                    assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
                } else {
                    assertEquals(STORE, next.getDataString());
                }
                // Whatever the answer, the dialog closes and IS_RATE becomes true.
                assertFalse(dialog.isShowing());
                assertTrue(prefs(activity).getBoolean("IS_RATE", false));
            }
        }
    }

    /**
     * Map type codes follow GoogleMap's constants: normal 1, satellite 2, terrain 3, hybrid 4.
     */
    private static void typesAndRating(AppCompatActivity activity) {
        GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        AlertDialog dialog = tap(activity, R.id.img_normal);
        assertEquals(1, map.mapType);
        assertTrue(dialog.isShowing());
        // The remind button closes the dialog without writing IS_RATE, so the next button opens it
        // again.
        dialog.findViewById(R.id.btn_remid).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs(activity).contains("IS_RATE"));

        dialog = tap(activity, R.id.img_hybrid);
        assertEquals(4, map.mapType);
        ((SmileRating) dialog.findViewById(R.id.smile_rating)).choices[4].performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(prefs(activity).getBoolean("IS_RATE", false));

        // reset clears the dialog record, so a null latest dialog proves neither later tap opened
        // one.
        ShadowDialog.reset();
        tap(activity, R.id.img_terrain);
        assertEquals(3, map.mapType);
        tap(activity, R.id.img_satellite);
        assertEquals(2, map.mapType);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Returns whatever dialog was shown last, which may be one from an earlier tap if this tap
     * opened none.
     */
    private static AlertDialog tap(AppCompatActivity activity, int button) {
        activity.findViewById(button).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The preferences file both activities keep IS_RATE in.
     */
    private static SharedPreferences prefs(AppCompatActivity activity) {
        return activity.getSharedPreferences("RATE_APP_ENYOING", 0);
    }
}
