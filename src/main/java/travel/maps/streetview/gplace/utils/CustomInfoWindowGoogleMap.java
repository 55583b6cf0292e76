/*
 * Google Maps info-window adapter for country markers: it shows the trimmed title, "Capital:" plus
 * the capital, and the coordinates of the Country stored in the marker's tag. The flag image is
 * hidden.
 */
package travel.maps.streetview.gplace.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.Country;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoWindowGoogleMap(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null keeps the map's default window frame, so only the inner contents come from
        // getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The cast requires the adapter to be built with an Activity.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.map_custom_infowindow, null);

        TextView countryName = ((TextView) view.findViewById(R.id.tv_name));
        TextView capital = ((TextView) view.findViewById(R.id.tv_capital));
        TextView coordinate = ((TextView) view.findViewById(R.id.tv_coodinate));
        ImageView imgFlag = (ImageView) view.findViewById(R.id.img_flag);
        // The flag view is always hidden, so only the three text rows show.
        imgFlag.setVisibility(View.GONE);
        // marker title
        countryName.setText(marker.getTitle().trim());
        // marker tag
        Country country = (Country) marker.getTag();
        // The tag must hold a Country; any other type throws ClassCastException, and a null tag
        // throws on this call.
        capital.setText("Capital:" + country.getCapital());

        // Latitude 48.85 and longitude 2.35 would show as "48.85,2.35".
        coordinate.setText(country.getLatitude() + "," + country.getLongitude());
        return view;
    }
}
