package travel.maps.streetview.gplace.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import travel.maps.streetview.gplace.R;

/**
 * Small static helpers: the web-service key and reverse geocoding.
 */
public class Utils {

    /**
     * The key comes from the places_api_key string resource.
     */
    public static String getKey() {
        return MyApplication.getAppContext().getString(R.string.places_api_key);
    }

    /**
     * Address lines of the first match joined with ", ". Null when nothing is found or the
     * geocoder fails.
     */
    public static String getCompleteAddressString(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context);
        try {
            // Asks for at most one result; only the first match is used.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder builder = new StringBuilder();
            // The bound is inclusive, because getMaxAddressLineIndex is the last index. It is -1
            // when there are no lines, giving an empty string, not null.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(address.getAddressLine(i));
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
