/*
 * Endpoint constants: four Google Maps web-service prefixes and four backend scripts. Three of the
 * Maps prefixes end in "?", so builders append query parameters straight after them.
 */
package travel.maps.streetview.gplace.utils;

public class ApiURL {
    /**
     * Has no endpoint path or "?"; makeAutoCompleteURL in GoogleAPI writes its full autocomplete
     * URL itself.
     */
    public static final String URL_AUTOCOMPLETE = "https://maps.googleapis.com/maps/api/place";
    public static final String URL_NEAR_SEARCH = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    public static final String URL_MATRIX = "https://maps.googleapis.com/maps/api/distancematrix/json?";
    public static final String URL_DETAIL_PLACES = "https://maps.googleapis.com/maps/api/place/details/json?";

    public static final String GET_COUNTRY_URL = "https://places.example/api/get_all_country.php";
    public static final String GET_DETAIL_COUNTRY_URL = "https://places.example/api/get_all_detail_country.php";
    public static final String GET_DETAIL_TABLE_COUNTRY_URL = "https://places.example/api/get_all_table_country.php";
    public static final String GET_ALL_FAMOUS_PLACE_URL = "https://places.example/api/get_all_famous_place.php";
}
