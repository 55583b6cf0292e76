/*
 * Google Maps info-window adapter that fills the default frame with a marker's trimmed title and
 * the coordinates of the DetailCountry in the marker's tag.
 */
package travel.maps.streetview.gplace.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.DetailCountry;

public class CustomInfoWindowDetailCountryGoogleMap implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoWindowDetailCountryGoogleMap(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map keep its default frame and call getInfoContents for the
        // body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // context must be an Activity, or the cast throws.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.map_custom_detail_country_infowindow, null);

        TextView name = ((TextView) view.findViewById(R.id.tv_name));
        TextView note = ((TextView) view.findViewById(R.id.tv_coodinate));
        // marker title
        name.setText(marker.getTitle().trim());
        // marker tag
        DetailCountry detailCountry = (DetailCountry) marker.getTag();
        // The tag must be a DetailCountry and the title non-null; coordinates are joined with a
        // comma and no space.
        note.setText(detailCountry.getLatitude() + "," + detailCountry.getLongitude());
        return view;
    }
}
