package travel.maps.streetview.gplace.models;

/**
 * A street-view location inside a country. Same fields as Country.
 */
public class DetailCountry extends Country {
}
