/*
 * Plain data holder for one country row: id, name, capital, url, coordinates and a street-view
 * flag, each with a getter and a setter that stores the value as given, nulls included.
 */
package travel.maps.streetview.gplace.models;

import java.io.Serializable;

/**
 * A country row from the server. Serializable so it can travel in an Intent extra.
 */
public class Country implements Serializable {
    /**
     * Every field is a primitive or a String, so default Java serialization covers the whole
     * object, and the field-less DetailCountry subclass too.
     */
    private int id;
    private String name;
    private String capital;
    private String url;
    /**
     * Coordinates are stored unchecked; nothing here keeps latitude within -90..90 or longitude
     * within -180..180.
     */
    private double latitude;
    private double longitude;
    // 1 when the country has street view, 0 otherwise.
    private int isStreet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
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

    /**
     * Returns the raw int; any value, not only 0 or 1, is stored and returned unchanged.
     */
    public int getIsStreet() {
        return isStreet;
    }

    public void setIsStreet(int isStreet) {
        this.isStreet = isStreet;
    }
}
