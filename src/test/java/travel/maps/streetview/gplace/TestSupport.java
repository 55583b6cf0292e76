package travel.maps.streetview.gplace;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the stub server, bounded waits, row taps and a maps app to resolve to. */
final class TestSupport {

    static {
        // Runs once, when any test first touches this class.
        StubServer.start();
    }

    private TestSupport() {
    }

    /** Runs the main looper (and its clock, for Picasso's batching) until done, for at most 15 s. */
    static void waitFor(BooleanSupplier done) {
        // 150 rounds of 100 ms give the 15 s of looper time. The real 20 ms sleep per round (3 s
        // in all) lets work on other threads move on.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails with "timed out" rather than at some later, less clear assertion.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A single tap in the middle of the row at that position, as a finger would give it. */
    static void tapRow(RecyclerView recyclerView, int position) {
        // Null unless the row is laid out, which laidOut() waits for.
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, so it reads as a tap, not a long
        // press or a drag.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a maps app that takes the geo: and google.navigation: views the code pins to it. */
    static void installMapsApp() {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "MapsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit views started with startActivity resolve only to filters that carry
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        filter.addDataScheme("google.navigation");
        // The activity must be registered before a filter can be added to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, filter);
    }
}
