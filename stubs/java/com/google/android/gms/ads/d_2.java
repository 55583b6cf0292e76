// Stand-in for Play services' ad request and its builder; it carries nothing.
package com.google.android.gms.ads;

public class d_2 {

    public static class a_2 {
        // build
        public d_2 a() {
            return new d_2();
        }
    }
}
