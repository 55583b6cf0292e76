// Stand-in for Play services' map UI settings: keeps the three flags the app sets.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;

    public void a(boolean value) {
        flagA = value;
    }

    public void b(boolean value) {
        flagB = value;
    }

    public void c(boolean value) {
        flagC = value;
    }
}
