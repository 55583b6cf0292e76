package travel.maps.streetview.gplace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, not a test: the README's start command runs only this class. With the stub
 * server up, it starts MyApplication and MainActivity as the launcher would, waits until the
 * Countries tab has its rows, prints the texts on screen and writes target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("travel.maps.streetview.gplace", MainActivity.class.getName());
        // setup() drives create, start, resume and visible, as a launcher start would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        // Tab 0 is Countries; getItem returns the same fragment instance the pager shows, so its
        // view exists after setup.
        RecyclerView rows = ((ViewPagerAdapter) viewPager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recycler_view);
        // Bounded wait: the rows arrive from the stub server, the flags through Picasso after them.
        for (int i = 0; i < 200 && rows.getChildCount() == 0; i++) {
            // idleFor runs posted main-thread work on Robolectric's clock. The real sleep gives
            // the network and image threads time. The wait is at most 200 × 100 ms = 20 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A further 20 × 100 ms = 2 s after the first row, so flag images can finish before the
        // capture.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target/ must already exist, or the stream
        // throws.
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getCanonicalPath());
    }

    private static void printTexts(View view) {
        // Skips hidden and off-screen views, e.g. pager pages out of view, so only what a user
        // sees is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
