package travel.maps.streetview.gplace.volleyapi;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import travel.maps.streetview.gplace.utils.MyApplication;

/**
 * One Volley request queue for the whole app, on the application context.
 */
public class VolleySingleTon {
    private static VolleySingleTon mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleTon() {
    }

    public static VolleySingleTon getInstance() {
        if (mInstance == null) {
            mInstance = new VolleySingleTon();
        }
        return mInstance;
    }

    /**
     * Built by hand (disk cache + HurlStack) instead of Volley.newRequestQueue, and started
     * on first use.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The application context means the queue holds no reference to an Activity.
            Context context = MyApplication.getAppContext();
            // The cache lives under cacheDir/volley with Volley's default size limit.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            // start() launches the cache and network dispatcher threads; without it, queued
            // requests would never run.
            mRequestQueue.start();
        }
        return mRequestQueue;
    }
}
