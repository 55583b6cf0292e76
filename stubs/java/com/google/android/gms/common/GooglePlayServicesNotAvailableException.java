// Stand-in for the checked exception Play services throws when it is not available (the place
// picker's builder declares it).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
