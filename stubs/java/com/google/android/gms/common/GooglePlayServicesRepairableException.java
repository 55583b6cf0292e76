// Stand-in for the checked exception Play services throws when it is present but needs repair
// (the place picker's builder declares it).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
