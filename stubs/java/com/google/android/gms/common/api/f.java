// Stand-in for Play services' API client: the builder keeps what it is given, and connecting
// reports onConnected to the registered callbacks at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final Context context;
    public final b_2 connectionCallbacks;
    public final c connectionFailedListener;
    // the nested builder a_2 hides the API handle's simple name in here, so it is written in full
    public final List<com.google.android.gms.common.api.a_2> apis;
    public boolean connected;

    f(Context context, b_2 connectionCallbacks, c connectionFailedListener,
            List<com.google.android.gms.common.api.a_2> apis) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.apis = apis;
    }

    // connect
    public void a() {
        connected = true;
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(null);
        }
    }

    public interface b_2 {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface c {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class a_2 {
        public final Context context;
        public b_2 connectionCallbacks;
        public c connectionFailedListener;
        public final List<com.google.android.gms.common.api.a_2> apis =
                new ArrayList<com.google.android.gms.common.api.a_2>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(b_2 connectionCallbacks) {
            this.connectionCallbacks = connectionCallbacks;
            return this;
        }

        public a_2 a(c connectionFailedListener) {
            this.connectionFailedListener = connectionFailedListener;
            return this;
        }

        public a_2 a(com.google.android.gms.common.api.a_2 api) {
            apis.add(api);
            return this;
        }

        // build
        public f a() {
            return new f(context, connectionCallbacks, connectionFailedListener, apis);
        }
    }
}
