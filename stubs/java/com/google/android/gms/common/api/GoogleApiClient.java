// Stand-in for Play services' API client: the builder keeps what it is given, and connecting
// reports onConnected to the registered callbacks at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public final Context context;
    public final ConnectionCallbacks connectionCallbacks;
    public final OnConnectionFailedListener connectionFailedListener;
    public final List<Api> apis;
    public boolean connected;

    GoogleApiClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener, List<Api> apis) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.apis = apis;
    }

    /**
     * Unlike Play services, where connect returns at once and onConnected comes later from the
     * background, this stub calls onConnected with a null Bundle before returning and never
     * reports a failure.
     */
    public void connect() {
        connected = true;
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(null);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class Builder {
        public final Context context;
        public ConnectionCallbacks connectionCallbacks;
        public OnConnectionFailedListener connectionFailedListener;
        public final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            this.connectionCallbacks = connectionCallbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener connectionFailedListener) {
            this.connectionFailedListener = connectionFailedListener;
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, connectionCallbacks, connectionFailedListener, apis);
        }
    }
}
