/*
 * Application subclass that installs multidex before anything else runs, keeps a static reference
 * to itself in onCreate, and initializes the mobile ads SDK.
 */
package travel.maps.streetview.gplace.utils;

import androidx.multidex.MultiDex;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // multidex install
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getIntance returns null and getAppContext throws NullPointerException.
        mInstance = this;
        // ads SDK initialization with the app id
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Returns the application-wide context, which outlives any activity; it is valid only after
     * onCreate.
     */
    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }

    public static MyApplication getIntance() {
        return mInstance;
    }
}
