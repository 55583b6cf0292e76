/*
 * Shows one country on a Google map, loads its sub-locations from a remote JSON endpoint as
 * tappable markers, and hands a chosen location to the street view screen or to an external maps
 * app. onCreate reads the Country from the launching intent, builds a sorted list of place types
 * from three parallel resource arrays, wires the map-type buttons and requests the map
 * asynchronously. Once onMapReady delivers the map, it adds a marker for the country itself, picks
 * a request URL from the country id and calls getAllCountries, whose response adds one marker per
 * entry and fills detailCountries. Marker taps store the tapped DetailCountry in the detailCountry
 * field, which the street view and nearby buttons read, while the list button reads
 * detailCountries.
 */
package travel.maps.streetview.gplace.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.adapters.CustomNearbyAdapter;
import travel.maps.streetview.gplace.adapters.StreetViewListAdapter;
import travel.maps.streetview.gplace.models.Country;
import travel.maps.streetview.gplace.models.DetailCountry;
import travel.maps.streetview.gplace.models.MapsType;
import travel.maps.streetview.gplace.models.Place;
import travel.maps.streetview.gplace.utils.CustomInfoWindowDetailCountryGoogleMap;
import travel.maps.streetview.gplace.utils.RecyclerItemClickListener;
import travel.maps.streetview.gplace.volleyapi.VolleySingleTon;

/**
 * Implements the map-ready callback so setUpMapIfNeeded can pass this activity to getMapAsync; the
 * three GoogleApiClient callbacks have empty bodies.
 */
public class DetailCountryStreetViewActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private Toolbar toolbar;
    private Country country;

    /**
     * Null until onMapReady runs; the map-type click handlers check for null because their buttons
     * are live before the map arrives, while getAllCountries, getPlaceVolley and the list dialog
     * use it directly and so rely on running after onMapReady.
     */
    private GoogleMap mMap;
    private ImageView imgNormal, imgSatellite, imgHydrid, imgTerrain, imgStreetView, imgList, imgNearby;
    private TextView tvName, tvCoodinate;
    private LinearLayout llChoose;
    /**
     * The location picked by the last marker tap; it stays null until the first tap, and the
     * street view and nearby handlers do nothing while it is null.
     */
    private DetailCountry detailCountry;
    /**
     * Filled by getPlaceVolley with one Place per result; entries accumulate across calls, since
     * nothing here clears the list.
     */
    private ArrayList<Place> places;
    /**
     * Filled in response order by getAllCountries; the street view list dialog shows this list and
     * uses a clicked row position as an index straight back into it.
     */
    private ArrayList<DetailCountry> detailCountries;
    /**
     * Holds the loading dialog shown by getPlaceVolley so its response and error callbacks can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Parallel to arrSign and the icons array: entry i of each describes the same place type, and
     * the loop in onCreate relies on all three having at least arrSign.length entries.
     */
    private String arrName[];
    private String arrSign[];
    /**
     * Place types sorted by display name; the nearby dialog's adapter and its click handler both
     * index this list, so it must keep its order once the adapter is built.
     */
    private ArrayList<MapsType> mapsTypes;

    /**
     * Left empty, as are the other two connection callbacks; nothing in this activity reacts to
     * connection state.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_country_street_view);
        mapsTypes = new ArrayList<>();
        // types_name and types are read as parallel arrays; index i of each, plus the icon at
        // index i, form one MapsType.
        arrName = getResources().getStringArray(R.array.types_name);
        arrSign = getResources().getStringArray(R.array.types);
        // A TypedArray is needed to read drawable resource ids out of an array resource, and it
        // has to be recycled once read.
        TypedArray arrIcon = getResources().obtainTypedArray(R.array.icons);

        for (int i = 0; i < arrSign.length; i++) {
            MapsType type = new MapsType();
            type.setName(arrName[i]);
            type.setSign(arrSign[i]);
            // getResourceId returns the -1 default when entry i holds no resource.
            type.setIcon(arrIcon.getResourceId(i, -1));
            mapsTypes.add(type);
        }
        arrIcon.recycle();
        // Sorting the built objects rather than the raw arrays keeps each name with its own sign
        // and icon; names C, A, B become A, B, C with every entry still carrying its original
        // sign.
        Collections.sort(mapsTypes, new Comparator<MapsType>() {
            @Override
            public int compare(MapsType t1, MapsType t2) {
                // String.compareTo is case-sensitive, so an uppercase initial sorts before any
                // lowercase one.
                return t1.getName().compareTo(t2.getName());
            }
        });

        places = new ArrayList<>();
        detailCountries = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry a Serializable Country under COUNTRY;
        // onMapReady reads country without a null check.
        if (bundle != null) {
            country = (Country) bundle.getSerializable("COUNTRY");
            getSupportActionBar().setTitle(country.getName());
            getSupportActionBar().setSubtitle(country.getCapital());
        }
        // Only starts the asynchronous map load; everything that needs the map waits for
        // onMapReady.
        setUpMapIfNeeded();
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCoodinate = (TextView) findViewById(R.id.tv_coodinate);
        llChoose = (LinearLayout) findViewById(R.id.ll_choose);
        // The selection panel stays hidden until a marker tap fills it with a name and
        // coordinates.
        llChoose.setVisibility(View.GONE);
        imgNearby = (ImageView) findViewById(R.id.img_nearby);
        imgList = (ImageView) findViewById(R.id.img_list);
        imgStreetView = (ImageView) findViewById(R.id.img_street_view);
        imgHydrid = (ImageView) findViewById(R.id.img_hybrid);
        imgNormal = (ImageView) findViewById(R.id.img_normal);
        imgSatellite = (ImageView) findViewById(R.id.img_satellite);
        imgTerrain = (ImageView) findViewById(R.id.img_terrain);

        // Each of the four map-type buttons switches the tile style; a tap before onMapReady is
        // ignored because mMap is still null.
        imgNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });

        imgHydrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }
        });

        imgTerrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            }
        });

        imgSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap != null) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
            }
        });
    }

    /**
     * Validates radius text typed into editText: empty text moves focus to the field and shows a
     * toast, non-numeric text shows a different toast, and both return false. Negative and decimal
     * values pass, so "-5" and "2.5" return true while "1e3" and " 5" return false.
     */
    private boolean checkRadius(EditText editText, String radius) {
        if (radius.equals("")) {
            editText.requestFocus();
            Toast.makeText(getApplicationContext(), "Please enter a radius", Toast.LENGTH_LONG).show();
            return false;
        }
        if (isNotNumber(radius)) {
            Toast.makeText(getApplicationContext(), "Please enter a number", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;

    }

    /**
     * True unless the whole string is an optional minus sign, digits, and an optional fraction
     * with at least one digit after the point; "3." and ".5" therefore count as not numbers.
     */
    private boolean isNotNumber(String radius) {
        if (!radius.matches("-?\\d+(\\.\\d+)?")) { // match a number with optional '-' and decimal.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a GET to urlget through the shared Volley queue and, for a JSON body whose success
     * field is 1, turns each element of its country array into a DetailCountry appended to
     * detailCountries plus a marker tagged with that object. Any other success value adds nothing,
     * and the error listener ignores failures, leaving only the country marker on the map.
     */
    private void getAllCountries(final String urlget) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getInt throws JSONException when success is missing or not
                                // numeric, which the catch below absorbs.
                                int success = jsonObject.getInt("success");
                                if (success == 1) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("country");
                                    int length = jsonArray.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        DetailCountry country = new DetailCountry();
                                        country.setId(object.getInt("id"));
                                        country.setName(object.getString("name"));
                                        country.setLatitude(object.getDouble("latitude"));
                                        country.setLongitude(object.getDouble("longitude"));
                                        // Appended before its marker is built, so the list dialog
                                        // and the marker tag refer to the same object.
                                        detailCountries.add(country);
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        double latitude, longitude;
                                        latitude = country.getLatitude();
                                        longitude = country.getLongitude();
                                        LatLng latLng = new LatLng(latitude, longitude);
                                        markerOptions.position(latLng);
                                        markerOptions.title(country.getName());
                                        // The snippet is the raw coordinate pair; latitude 10.5
                                        // and longitude -3.0 give "10.5,-3.0".
                                        markerOptions.snippet(latitude + "," + longitude);
                                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_place));
                                        Marker marker = mMap.addMarker(markerOptions);
                                        // This tag is what the marker and info-window click
                                        // listeners cast back to DetailCountry.
                                        marker.setTag(country);
                                    }
                                }
                            } catch (JSONException e1) {
                                // A malformed element ends the loop, so markers added before it
                                // stay and later elements are dropped.
                                e1.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        // Nothing is fetched until the request is queued here; since onMapReady is the caller,
        // mMap is already set when the response arrives.
        VolleySingleTon.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Expects the layout to hold a SupportMapFragment with id map; getMapAsync calls onMapReady on
     * this activity once the map exists.
     */
    private void setUpMapIfNeeded() {
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        fm.getMapAsync(this);
    }

    /**
     * Shows a loading dialog, then fetches urlPlace and reads its results array; each element
     * yields a Place from geometry.location lat and lng, name, vicinity and place_id, which is
     * appended to places and drawn as a marker. The response and error listeners both dismiss the
     * dialog, and its close button only closes it without cancelling the request.
     */
    public void getPlaceVolley(String urlPlace) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailCountryStreetViewActivity.this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
        alertDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                urlPlace,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the dialog closes even when the body is
                        // malformed.
                        alertDialog.dismiss();
                        if (response != null) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                JSONArray aArray = jObject.getJSONArray("results");
                                for (int i = 0; i < aArray.length(); i++) {
                                    JSONObject p = aArray.getJSONObject(i);
                                    // geometry and location are read as strings and reparsed into
                                    // objects; a missing key throws and ends the loop at that
                                    // element.
                                    JSONObject geometry = new JSONObject(p.getString("geometry"));
                                    JSONObject location = new JSONObject(geometry.getString("location"));
                                    Place place = new Place();
                                    place.setLatitude(location.getDouble("lat"));
                                    place.setLongtitude(location.getDouble("lng"));
                                    place.setName(p.getString("name"));
                                    place.setVicinity(p.getString("vicinity"));
                                    place.setPlaceID(p.getString("place_id"));
                                    places.add(place);
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    LatLng placeLatLng = new LatLng(place.getLatitude(), place.getLongtitude());
                                    markerOptions.position(placeLatLng);
                                    markerOptions.title(place.getName());
                                    markerOptions.snippet(place.getVicinity());
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_place));
                                    markerOptions.b(0.9f);
                                    markerOptions.a(40.0f);
                                    mMap.addMarker(markerOptions);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        alertDialog.dismiss();
                    }
                }
        );
        VolleySingleTon.getInstance().getRequestQueue().add(stringRequest);

    }

    /**
     * Runs once the map is ready: sets hybrid tiles, adds the country's own marker, centres on it
     * at zoom 8, starts loading sub-locations, and installs every listener that needs the map or a
     * picked location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().a(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        MarkerOptions markerOptions = new MarkerOptions();
        double latitude, longitude;
        latitude = country.getLatitude();
        longitude = country.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOptions.position(latLng);
        markerOptions.title(country.getName());
        markerOptions.snippet(latitude + "," + longitude);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_marker));

        // The country marker is tagged with a DetailCountry copy holding only name and
        // coordinates, so the click listeners' casts to DetailCountry also work on it.
        Country country1 = new DetailCountry();
        country1.setName(country.getName());
        country1.setLatitude(country.getLatitude());
        country1.setLongitude(country.getLongitude());

        CustomInfoWindowDetailCountryGoogleMap customInfoWindow = new CustomInfoWindowDetailCountryGoogleMap(this);
        // This adapter draws the info window for every marker on this map.
        mMap.setInfoWindowAdapter(customInfoWindow);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8.0f));

        mMap.getUiSettings().c(true);
        mMap.getUiSettings().a(true);
        mMap.getUiSettings().b(true);

        Marker marker = mMap.addMarker(markerOptions);
        marker.setTag(country1);
        // Opened at once so the country's window shows without a tap.
        marker.showInfoWindow();

        // A few countries have their own table on the server; the rest share the detail endpoint.
        final String urlCommon = "https://geo-data.example/api/get_all_table_country.php?key=";
        // Eleven specific ids choose a table key appended to the shared URL; any other id goes to
        // the detail endpoint with the id as country_key, so id 7 requests country_key=7.
        int id = country.getId();
        String urlGet;
        if (id == 186) {
            urlGet = urlCommon + "usa_country";
        } else if (id == 32) {
            urlGet = urlCommon + "canada_country";
        } else if (id == 61) {
            urlGet = urlCommon + "france_country";
        } else if (id == 65) {
            urlGet = urlCommon + "gemary_country";
        } else if (id == 179) {
            urlGet = urlCommon + "turkey_country";
        } else if (id == 82) {
            urlGet = urlCommon + "israel_country";
        } else if (id == 163) {
            urlGet = urlCommon + "spain_country";
        } else if (id == 185) {
            urlGet = urlCommon + "unitedkingdom_country";
        } else if (id == 132) {
            urlGet = urlCommon + "pakistan_country";
        } else if (id == 119) {
            urlGet = urlCommon + "myanmar_country";
        } else if (id == 25) {
            urlGet = urlCommon + "brazil_country";
        } else {
            urlGet = "https://geo-data.example/api/get_all_detail_country.php?country_key=" + country.getId();
        }

        // Markers and list entries arrive asynchronously after this call returns.
        getAllCountries(urlGet);

        // Tapping any tagged marker's info window, the country's or a sub-location's, opens
        // MainStreetViewActivity with that marker's coordinates as LATITUDE and LONGITUDE extras.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Country detailCountry = (DetailCountry) marker.getTag();
                Intent intent = new Intent(DetailCountryStreetViewActivity.this, MainStreetViewActivity.class);
                intent.putExtra("LATITUDE", detailCountry.getLatitude());
                intent.putExtra("LONGITUDE", detailCountry.getLongitude());
                startActivity(intent);
            }
        });

        // Returning true replaces the map's default tap handling, so showInfoWindow is called by
        // hand; the tap also records detailCountry and reveals the panel with its name and
        // coordinates.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                detailCountry = (DetailCountry) marker.getTag();
                llChoose.setVisibility(View.VISIBLE);
                tvName.setText(detailCountry.getName());
                tvCoodinate.setText(detailCountry.getLatitude() + "," + detailCountry.getLongitude());
                marker.showInfoWindow();
                return true;
            }
        });

        imgStreetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a marker has been tapped.
                if (detailCountry != null) {
                    Intent intent = new Intent(DetailCountryStreetViewActivity.this, MainStreetViewActivity.class);
                    intent.putExtra("LATITUDE", detailCountry.getLatitude());
                    intent.putExtra("LONGITUDE", detailCountry.getLongitude());
                    startActivity(intent);
                }
            }
        });

        // Opens a dialog listing detailCountries; picking a row zooms the map to that entry at
        // zoom 14 and closes the dialog.
        imgList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DetailCountryStreetViewActivity.this);
                builder.setTitle("Street View List");
                Context context = getApplicationContext();
                LayoutInflater li = LayoutInflater.from(context);
                View dialogView = li.inflate(R.layout.dialog_streetview_list, null);
                builder.setView(dialogView);
                final RecyclerView rv = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
                rv.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(DetailCountryStreetViewActivity.this);
                rv.setLayoutManager(layoutManager);
                StreetViewListAdapter adapter = new StreetViewListAdapter(getApplicationContext(), detailCountries);
                rv.setAdapter(adapter);
                builder.setNegativeButton("Cancel", null);
                // A local dialog kept final so the row listener can close it; it shadows the
                // loading-dialog field.
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                rv.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position is used as an index into detailCountries, matching the list
                        // handed to the adapter above.
                        DetailCountry detailCountry1 = detailCountries.get(position);
                        LatLng latLng = new LatLng(detailCountry1.getLatitude(), detailCountry1.getLongitude());
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));

                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }));
            }
        });

        // Opens a list of place types; picking one sends a geo: query for that type's name around
        // the last tapped location, such as geo:10.5,-3.0?q=Cafe, to the Google Maps app.
        imgNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DetailCountryStreetViewActivity.this);
                builder.setTitle("Select a option");
                Context context = getApplicationContext();
                LayoutInflater li = LayoutInflater.from(context);
                View dialogView = li.inflate(R.layout.dialog_enter_radius, null);
                final RecyclerView rv = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
                final CustomNearbyAdapter mAdapter = new CustomNearbyAdapter(getApplicationContext(), mapsTypes);
                rv.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                rv.setLayoutManager(layoutManager);
                rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                rv.setAdapter(mAdapter);
                rv.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Nothing happens before a marker has been tapped, nor when no installed
                        // app resolves the intent once setPackage limits it to the Maps package.
                        if (detailCountry != null) {
                            MapsType mapsType = mapsTypes.get(position);
                            Uri gmmIntentUri = Uri.parse("geo:" + detailCountry.getLatitude() + "," + detailCountry.getLongitude() + "?q=" + mapsType.getName());
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }
                        }
                    }
                }));
                builder.setView(dialogView);
                builder.setNegativeButton(DetailCountryStreetViewActivity.this.getString(R.string.close), null);
                final AlertDialog alertDialog = builder.create();

                // The negative button is looked up in onShow because AlertDialog creates its
                // buttons only when it is shown; the listener set here just dismisses the dialog.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(final DialogInterface dialog) {
                        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        negativeButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
                alertDialog.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
