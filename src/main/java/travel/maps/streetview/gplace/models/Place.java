/*
 * Mutable holder for one nearby-search result: coordinates, name, vicinity and a place id, each
 * with a getter and a setter that does no checking.
 */
package travel.maps.streetview.gplace.models;

/**
 * A place from a nearby search result.
 */
public class Place {
    private double latitude;
    private double longtitude;
    private String name;
    private String vicinity;
    /**
     * HelpersTest shows GoogleAPI.makeMatrixUrl writing each place's id as place_id:<id>, joined
     * with | in list order, for example place_id:A|place_id:B.
     */
    private String placeID;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }
}
