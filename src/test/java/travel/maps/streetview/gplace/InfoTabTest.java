/*
 * Drives the Info tab, pager position 3 of MainActivity, through Robolectric: its version label,
 * the rate dialog's two buttons, and the share, feedback and privacy-policy rows, checking each
 * intent the tab starts. Both tests get the activity and tab view from TabSupport's launch and
 * tab, and read started intents one at a time with next, so each assertion consumes the intent it
 * checks; rate and chosen wrap the dialog tap and the chooser unwrapping.
 */
package travel.maps.streetview.gplace;

import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import travel.maps.streetview.gplace.activities.PrivacyPolicyActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static travel.maps.streetview.gplace.TabSupport.*;

/** The Info tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {

    @Test
    public void versionAndRateYesOpensTheStoreOrToastsWhenNothingCanOpenIt() {
        MainActivity a = launch(3);
        View tab = tab(a, 3);
        assertEquals("Version:1.1.2", ((TextView) tab.findViewById(R.id.tv_version)).getText().toString());
        rate(tab, DialogInterface.BUTTON_NEGATIVE);
        // The negative button starts nothing, so the queue of started activities is still empty.
        assertNull(next(a));
        rate(tab, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=travel.maps.streetview.gplace", next(a).getDataString());
        // With checkActivities(true), startActivity throws when no installed activity resolves the
        // intent, so the same positive tap now takes the tab's failure path; the toast text is
        // matched exactly, leading space included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate(tab, DialogInterface.BUTTON_POSITIVE);
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFeedbackAndPrivacyPolicyOpenTheirScreens() {
        MainActivity a = launch(3);
        View tab = tab(a, 3);
        tab.findViewById(R.id.ll_share).performClick();
        // Share and feedback both go through a chooser, so chosen checks the wrapper and returns
        // the intent inside it.
        Intent share = chosen(next(a));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=travel.maps.streetview.gplace"));
        tab.findViewById(R.id.ll_feedback).performClick();
        Intent mail = chosen(next(a));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        tab.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = next(a);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is built from the very intent the tab started, so whatever the tab
        // put on it reaches the activity.
        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        // The content frame's first child is taken as a container whose first child is the
        // TextView holding the privacy_policy string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(p.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    private static void rate(View tab, int button) {
        tab.findViewById(R.id.ll_rate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs anything the button click posted, so the started intent or toast exists
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts the chooser action, then returns its EXTRA_INTENT, the intent a handler would be
     * picked for.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
