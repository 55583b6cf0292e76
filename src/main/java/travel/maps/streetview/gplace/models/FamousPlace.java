/*
 * Mutable holder for one famous place: name, address, url and coordinates, read and written
 * through plain accessors. The id can be set but has no getter, so it is stored from a row but
 * cannot be read back through this class.
 */
package travel.maps.streetview.gplace.models;

/**
 * A famous place row from the server.
 */
public class FamousPlace {
    private int id;
    private String name;
    private String address;
    private String url;
    /**
     * Unchecked doubles; the Famous tab test expects them shown as (lat,lng), for example
     * (48.8584,2.2945).
     */
    private double latitude;
    private double longitude;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
