/*
 * Shows a map of country markers and opens a street-level view when a marker's info window is
 * tapped. onCreate sets up the toolbar, the four map-type buttons and the rating preferences, asks
 * the map fragment for its map, and reads a country list from the launching intent. onMapReady
 * then stores the map, adds one marker per country tagged with its Country object, and installs
 * the click listeners. Tapping a marker zooms to it and shows its info window; tapping that window
 * starts MainStreetViewActivity with the marker's coordinates. Each map-type change opens a rating
 * dialog until the IS_RATE preference is true.
 */
package travel.maps.streetview.gplace.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hsalf.smilerating.SmileRating;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.Country;
import travel.maps.streetview.gplace.models.DetailCountry;
import travel.maps.streetview.gplace.utils.CustomInfoWindowGoogleMap;
import travel.maps.streetview.gplace.utils.GPSTracker;
import travel.maps.streetview.gplace.volleyapi.VolleySingleTon;

/**
 * Implements the map-ready callback and the location client's connection callbacks, so this
 * activity receives the results of both getMapAsync and buildGoogleApiClient.
 */
public class ViewMapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    private Toolbar toolbar;
    private ImageView imgNormal,imgHydrid,imgTerrain,imgSatellite;
    /**
     * Stays null until onMapReady runs, which is why every map-type click handler checks it first.
     */
    private GoogleMap mMap;
    private double latitude = 0;
    private double longtitude = 0;
    /**
     * Request code passed to every location permission request made by checkLocationPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    protected LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    private GPSTracker gpsTracker;
    /**
     * Filled from the launching intent in onCreate; when it is null, onMapReady adds no country
     * markers and sets no info-window click listener.
     */
    private ArrayList<Country> countries;
    private SharedPreferences sharedPreferences;
    /**
     * Editor shared by all rating-dialog handlers; each one writes IS_RATE with commit, so the
     * value is on disk before the dialog closes.
     */
    private SharedPreferences.Editor editor;

    /**
     * Fetches a JSON country list from url and adds a marker for each entry, tagged with a
     * DetailCountry so later click handlers can read its coordinates back. The response is parsed
     * only when its "success" field equals 1. Markers go straight onto mMap, so this assumes
     * onMapReady has already run. The error listener does nothing, so a failed request adds no
     * markers and shows no message.
     */
    private void getAllCountries(String url){
        StringRequest jsObjectRequest = new StringRequest(
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A missing "success" or "country" key throws JSONException, which is
                        // caught below. Markers added before a bad entry stay on the map, but
                        // entries after it are skipped.
                        if (jsonObject.getInt("success") == 1) {
                            JSONArray arrCountry =jsonObject.getJSONArray("country");

                            int length = arrCountry.length();
                            for (int i =0 ; i < length ;i++){
                                JSONObject objCountry = arrCountry.getJSONObject(i);
                                Country country = new DetailCountry();
                                country.setId(objCountry.getInt("id"));
                                country.setName(objCountry.getString("name"));
                                country.setLatitude(objCountry.getDouble("latitude"));
                                country.setLongitude(objCountry.getDouble("longitude"));



                                MarkerOptions markerOptions = new MarkerOptions();
                                double latitude = country.getLatitude();
                                double longtitude = country.getLongitude();

                                markerOptions.position(new LatLng(latitude,longtitude));
                                markerOptions.title(country.getName());
                                // The snippet is the raw coordinate pair, e.g. latitude 48.85 and
                                // longitude 2.35 give "48.85,2.35".
                                markerOptions.snippet(latitude + "," + longtitude);
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_place));

                                mMap.addMarker(markerOptions).setTag(country);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request runs asynchronously on the shared queue, and this method returns before any
        // marker exists.
        VolleySingleTon.getInstance().getRequestQueue().add(jsObjectRequest);
    }

    /**
     * Builds and shows the rating dialog from a custom layout. Choosing a smiley, or tapping the
     * btn_ask view, sets IS_RATE to true, so the map-type handlers stop opening the dialog.
     * Tapping btn_remid only dismisses it, so the next map-type change shows it again.
     */
    private void ratingUS(final Context ctx) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        View content =  LayoutInflater.from(ctx).inflate(R.layout.dialog_enjoying_rate, null);
        SmileRating smileRating = (SmileRating) content.findViewById(R.id.smile_rating);
        builder.setView(content);
        final AlertDialog alert = builder.create();
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Smiley values 0, 1 and 2 open an email chooser, while 3 and 4 open the app's
                // store page. Any other value matches no case, so the dialog stays open and
                // IS_RATE is left unchanged.
                switch (smiley) {
                    case 1:
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                getString(R.string.send_feedback));
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" +
                                getString(R.string.version) + "1.1.2" + "\n\n");
                        try {
                            startActivity(Intent.createChooser(emailIntent,
                                    getString(R.string.send_email)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ctx,
                                    "There are no email clients installed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed and IS_RATE set even when no email app was
                        // found, so the prompt is not shown again.
                        alert.dismiss();
                        editor.putBoolean("IS_RATE", true);
                        editor.commit();
                        break;
                    case 0:
                        Intent emailIntent2 = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent2.setType("message/rfc822");
                        emailIntent2.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                        emailIntent2.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                getString(R.string.send_feedback));
                        emailIntent2.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" +
                                getString(R.string.version) + "1.1.2" + "\n\n");
                        try {
                            startActivity(Intent.createChooser(emailIntent2,
                                    getString(R.string.send_email)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ctx,
                                    "There are no email clients installed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                        alert.dismiss();
                        editor.putBoolean("IS_RATE", true);
                        editor.commit();
                        break;
                    case 2:
                        Intent emailIntent3 = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent3.setType("message/rfc822");
                        emailIntent3.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                        emailIntent3.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                getString(R.string.send_feedback));
                        emailIntent3.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" +
                                getString(R.string.version) + "1.1.2" + "\n\n");
                        try {
                            startActivity(Intent.createChooser(emailIntent3,
                                    getString(R.string.send_email)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ctx,
                                    "There are no email clients installed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                        alert.dismiss();
                        editor.putBoolean("IS_RATE", true);
                        editor.commit();
                        break;
                    case 4:
                        // Tries the store app's URI scheme first; if no activity handles it, the
                        // catch opens the same package page over HTTP instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Unlike the email branches, this fallback startActivity has no
                            // handler of its own, so a device that cannot open either URI would
                            // throw here.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        alert.dismiss();
                        editor.putBoolean("IS_RATE", true);
                        editor.commit();
                        break;
                    case 3:
                        Uri uri2 = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                        goToMarket2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket2);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        alert.dismiss();
                        editor.putBoolean("IS_RATE", true);
                        editor.commit();
                        break;
                }
            }
        });
        final TextView ask = (TextView) content.findViewById(R.id.btn_ask);
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                editor.putBoolean("IS_RATE", true);
                editor.commit();
            }
        });
        final TextView remid = (TextView) content.findViewById(R.id.btn_remid);
        remid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        alert.show();
    }
    /**
     * The result arrives later through onMapReady; until then mMap is null. This assumes the
     * layout contains a SupportMapFragment with id map, or the cast and call fail.
     */
    private void setUpMapIfNeeded() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }
    /**
     * Builds a client for the location services API and starts connecting right away. The outcome
     * is reported to the three callbacks below, whose bodies are empty.
     */
    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        mGoogleApiClient = builder.build();
        mGoogleApiClient.connect();
    }
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Returns true only if fine location is already granted. Otherwise it starts a permission
     * request and returns false at once, so false means "not yet granted", not "denied". The
     * user's answer arrives later under MY_PERMISSIONS_REQUEST_LOCATION, and both rationale
     * branches make the same request.
     */
    public boolean checkLocationPermission(){
        if ( ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_LOCATION);

            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_map);

        // The preferences file holds the IS_RATE flag that all rating paths set and all map-type
        // buttons read.
        sharedPreferences = getSharedPreferences("RATE_APP_ENYOING", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setUpMapIfNeeded();

        imgHydrid = (ImageView) findViewById(R.id.img_hybrid);
        imgNormal = (ImageView) findViewById(R.id.img_normal);
        imgSatellite = (ImageView) findViewById(R.id.img_satellite);
        imgTerrain = (ImageView) findViewById(R.id.img_terrain);

        imgNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMap != null){
                    // normal map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    // The dialog opens on every map-type change until IS_RATE is true; tapping
                    // btn_remid leaves it false, so the prompt comes back on the next change.
                    boolean isRate = sharedPreferences.getBoolean("IS_RATE", false);
                    if(!isRate) {
                        ratingUS(ViewMapActivity.this);
                    }
                }
            }
        });

        imgHydrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMap != null){
                    // hybrid map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    boolean isRate = sharedPreferences.getBoolean("IS_RATE", false);
                    if(!isRate) {
                        ratingUS(ViewMapActivity.this);
                    }
                }
            }
        });

        imgTerrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMap != null){
                    // terrain map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    boolean isRate = sharedPreferences.getBoolean("IS_RATE",false);
                    if(!isRate) {
                        ratingUS(ViewMapActivity.this);
                    }
                }
            }
        });

        imgSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMap != null){
                    // satellite map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    boolean isRate = sharedPreferences.getBoolean("IS_RATE", false);
                    if(!isRate) {
                        ratingUS(ViewMapActivity.this);
                    }
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Unchecked cast: the launching intent must put a serializable ArrayList of Country
            // under this exact key. Without extras, countries stays null.
            countries = (ArrayList<Country>) bundle.getSerializable("ALL_COUTRY");
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map here is what lets the map-type buttons start working, since their
        // handlers skip every action while mMap is null.
        mMap = googleMap;
        mMap.getUiSettings().a(true);
        // hybrid map type
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        if(countries != null){
            int length = countries.size();
            // The zoom is read once before the loop, so each zoomTo in the loop targets the same
            // value, for example from 2.0 to 1.5.
            float zoom = mMap.getCameraPosition().zoom;
            for(int i = 0 ; i < length ; i ++){
                Country country = countries.get(i);
                MarkerOptions markerOptions = new MarkerOptions();

                double latitude = country.getLatitude();
                double longtitude = country.getLongitude();

                markerOptions.position(new LatLng(latitude,longtitude));
                markerOptions.title(country.getName());
                markerOptions.snippet(latitude + "," + longtitude);


                // A country whose getIsStreet() returns 1 gets the street marker icon; any other
                // value gets the plain place icon.
                if(country.getIsStreet()== 1) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_place_street));
                }else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_place));
                }


                // change info window layout
                CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(this);
                // A new adapter is created and set on every pass, and each one replaces the one
                // before, so the map keeps the last.
                mMap.setInfoWindowAdapter(customInfoWindow);

                // This runs inside the loop, once per country, but always from the zoom the map
                // had before it, so the adjustment is applied once.
                mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 0.5f));
                mMap.getUiSettings().c(true);
                mMap.getUiSettings().a(true);
                mMap.getUiSettings().b(true);

                // The Country tag is what the info-window listener below casts back to read the
                // coordinates.
                mMap.addMarker(markerOptions).setTag(country);
            }

            // action onclickwindowinfo
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Every marker added in the loop above carries a Country tag. A marker added
                    // without a tag would make country null and fail on the next line.
                    Country country = (Country) marker.getTag();
                    Intent intent = new Intent(ViewMapActivity.this,MainStreetViewActivity.class);
                    intent.putExtra("LATITUDE",country.getLatitude());
                    intent.putExtra("LONGITUDE",country.getLongitude());
                    startActivity(intent);
                }
            });
        }

        // Installed even when countries is null, so it also handles markers added by
        // getAllCountries.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng target = new LatLng(marker.getPosition().latitude,marker.getPosition().longitude);
                // Moves the camera to the marker at zoom 8 with no animation, whatever the current
                // zoom is.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 8));
                marker.showInfoWindow();
                // Returning true marks the click as handled, so the map's default behaviour does
                // not also run; the camera move and info window above replace it.
                return true;
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow does anything: it closes this activity, returning to
        // whatever started it.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        // Returns true for every item, so the superclass never handles a menu selection from this
        // activity.
        return true;
    }
}
