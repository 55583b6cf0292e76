/*
 * Holds a latitude and longitude pair in public mutable fields set by the constructor.
 */
package travel.maps.streetview.gplace.models;

public class StreetViewModel {

    public double Latitude;
    public double Longitude;

    public StreetViewModel(double mLatitude, double mLongitude) {
        Latitude = mLatitude;
        Longitude = mLongitude;
    }

}
