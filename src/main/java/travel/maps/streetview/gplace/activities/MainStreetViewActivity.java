/*
 * Shows one location at a time on a Google map and in a Street View panorama, with the address and
 * coordinates in text views. The location starts from the launching intent's extras. A map tap or
 * a place picked through the search button replaces it, and each change goes through updateUI,
 * which redraws the map via setupMap and moves the panorama. The map and the panorama arrive
 * through async callbacks after Init, so the code null-checks both fields before use. The map-type
 * buttons switch the map style and, until a preference flag is set, open a rating dialog; the
 * full-view and detail buttons pass the current point to StreetViewActivity.
 */
package travel.maps.streetview.gplace.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.hsalf.smilerating.SmileRating;

import java.util.List;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.StreetViewModel;
import travel.maps.streetview.gplace.utils.Utils;

public class MainStreetViewActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback, OnMapReadyCallback {
    /**
     * Set to this activity in Init and used as the Context for geocoding, the place picker and
     * toasts.
     */
    Activity context;
    /**
     * The current location shared by the handlers. setupMap, the panorama callback and the two
     * buttons that open StreetViewActivity read it, and map taps and picker results replace it.
     */
    LatLng mLatLng;
    /**
     * Request code that onActivityResult matches to recognise the place picker's result.
     */
    int PLACE_PICKER_REQUEST = 122;
    boolean isFromFull = false;
    StreetViewPanorama mStreetViewPanorama;
    List<StreetViewModel> streetViewList;
    private TextView tvDetail;
    private GoogleMap mMap;
    private ImageView imgHydrid, imgNormal, imgSatellite, imgTerrain;
    private TextView tvCoordinate;

    private TextView tvTitle;
    private TextView tvSub;
    private int streetViewPosition = 0;
    /**
     * Preferences file holding the IS_RATE flag; once the flag is true, the map-type buttons stop
     * opening the rating dialog.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Editor shared by the rating dialog's handlers to write IS_RATE.
     */
    private SharedPreferences.Editor editor;

    /**
     * Called from onCreate after setContentView, so every findViewById here resolves against the
     * inflated layout. It reads the start point, asks both map fragments for their async
     * callbacks, and wires every button.
     */
    private void Init() {
        context = this;
        SetupToolbar();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Missing extras fall back to fixed defaults, so mLatLng is set whenever an intent
                // is present. The keys read here are LATITUDE and LONGITUDE, not the ones this
                // screen sends to StreetViewActivity.
                double Latitude = intent.getDoubleExtra("LATITUDE", 41.876655);
                double Longitude = intent.getDoubleExtra("LONGITUDE", 12.566321);
                mLatLng = new LatLng(Latitude, Longitude);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        // Initialises the Maps SDK before the fragments below are used.
        MapsInitializer.initialize(this);
        StreetViewPanoramaFragment streetViewPanoramaFragment = (StreetViewPanoramaFragment)
                getFragmentManager().findFragmentById(R.id.streetviewpanorama);
        // The panorama fragment comes from the framework fragment manager and the map from the
        // support one; the casts rely on the layout holding both ids. The ready callbacks read
        // mLatLng, which is set just above.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Raised above its siblings so the full-view button stays drawn on top of the panorama and
        // can be tapped; the next line tints it white.
        findViewById(R.id.ivFullView).bringToFront();
        ((ImageView) findViewById(R.id.ivFullView)).setColorFilter(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ivFullView).setOnClickListener(new FullViewClickListener());

        tvDetail = (TextView) findViewById(R.id.btn_view_detail);
        // The underline span covers the whole label, characters 0 to 11 of "View Detail", so the
        // text reads like a link.
        SpannableString spanString = new SpannableString("View Detail");
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        tvDetail.setText(spanString);
        // Same action as FullViewClickListener: opens StreetViewActivity with the current point,
        // or shows a toast when none is set.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFromFull = true;
                Intent intent = new Intent(MainStreetViewActivity.this, StreetViewActivity.class);
                if (mLatLng != null) {
                    // The keys LONGTITUDE and LATTITUDE, spelled this way, must match what
                    // StreetViewActivity reads.
                    intent.putExtra("LONGTITUDE", mLatLng.longitude);
                    intent.putExtra("LATTITUDE", mLatLng.latitude);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Not Found Coordinate",
                            Toast.LENGTH_LONG).show();
                }


            }
        });
        findViewById(R.id.ivSearch).setOnClickListener(new SearchClickListener());
        tvTitle = (TextView) findViewById(R.id.TvTitle);
        tvSub = (TextView) findViewById(R.id.tv_sub);
        imgHydrid = (ImageView) findViewById(R.id.img_hybrid);
        imgNormal = (ImageView) findViewById(R.id.img_normal);
        imgSatellite = (ImageView) findViewById(R.id.img_satellite);
        imgTerrain = (ImageView) findViewById(R.id.img_terrain);
        // Opened once here. The handlers below read the flag on every tap, so a value the dialog
        // writes takes effect on the next tap.
        sharedPreferences = getSharedPreferences("RATE_APP_ENYOING", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // All four map-type buttons follow one pattern: ignore taps until onMapReady has stored
        // mMap, switch the style, then show the rating dialog while IS_RATE is false. Closing the
        // dialog with the remind button leaves the flag false, so it opens again on the next style
        // tap.
        imgNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) {
                    // normal map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    if (!sharedPreferences.getBoolean("IS_RATE", false)){
                        ratingUS(MainStreetViewActivity.this);
                    }
                }
            }
        });
        imgHydrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) {
                    // hybrid map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    if (!sharedPreferences.getBoolean("IS_RATE", false)){
                        ratingUS(MainStreetViewActivity.this);
                    }
                }
            }
        });
        imgTerrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) {
                    // terrain map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    if (!sharedPreferences.getBoolean("IS_RATE", false)) {
                        ratingUS(MainStreetViewActivity.this);
                    }
                }
            }
        });
        imgSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) {
                    // satellite map type
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    if (!sharedPreferences.getBoolean("IS_RATE", false)) {
                        ratingUS(MainStreetViewActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow; any exception is swallowed
     * and the screen continues without it.
     */
    private void SetupToolbar() {
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows the rating dialog from dialog_enjoying_rate, which has three exits.
     * Choosing face 0 to 4 acts on that face, then dismisses the dialog and commits IS_RATE true.
     * btn_ask only dismisses and commits the flag. btn_remid only dismisses, leaving the flag
     * false.
     */
    private void ratingUS(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_enjoying_rate, null);
        SmileRating smileRating = (SmileRating) view.findViewById(R.id.smile_rating);
        builder.setView(view);
        // Created before the listeners so each closure dismisses this same dialog instance.
        final AlertDialog alertDialog = builder.create();

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // lower ratings ask for feedback by e-mail, higher ones open the store page
                switch (smiley) {
                    case 0:
                        // The rfc822 type limits the chooser to e-mail apps; the body carries the
                        // app name and version text.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_feedback));
                        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + getString(R.string.version) + "1.1.2\n\n");
                        // With no matching app the exception becomes a toast, and the break still
                        // leads to the dismiss and the flag commit below.
                        try {
                            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Cases 1 and 2 send the same feedback e-mail as case 0.
                    case 1:
                        Intent intent1 = new Intent(Intent.ACTION_SEND);
                        intent1.setType("message/rfc822");
                        intent1.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        intent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_feedback));
                        intent1.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + getString(R.string.version) + "1.1.2\n\n");
                        try {
                            startActivity(Intent.createChooser(intent1, getString(R.string.send_email)));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        intent2.setType("message/rfc822");
                        intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        intent2.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_feedback));
                        intent2.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + getString(R.string.version) + "1.1.2\n\n");
                        try {
                            startActivity(Intent.createChooser(intent2, getString(R.string.send_email)));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        // A market: link opens the store app. NEW_DOCUMENT with MULTIPLE_TASK puts
                        // the store page in its own task, and NO_HISTORY keeps it off the back
                        // stack once the user leaves it.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }

                        break;
                    // Case 4 opens the store page exactly as case 3 does.
                    case 4:
                        Uri uri1 = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                        goToMarket1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket1);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }

                        break;
                    // Any other value returns early, so the dialog stays open and IS_RATE stays
                    // unset.
                    default:
                        return;
                }
                alertDialog.dismiss();
                // commit writes synchronously, so the flag is stored before the next map-type tap
                // reads it.
                editor.putBoolean("IS_RATE", true);
                editor.commit();
            }
        });

        // Dismisses the dialog and sets IS_RATE, so no further rating prompts appear.
        TextView btnAsk = (TextView) view.findViewById(R.id.btn_ask);
        btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                editor.putBoolean("IS_RATE", true);
                editor.commit();
            }
        });

        // Only dismisses the dialog; IS_RATE stays false and the prompt returns on the next
        // map-type tap.
        TextView btnRemid = (TextView) view.findViewById(R.id.btn_remid);
        btnRemid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before Init, because Init's view lookups depend on the inflated
        // layout.
        setContentView(R.layout.activity_street_view_menu);
        tvCoordinate = (TextView) findViewById(R.id.tv_coordinate);
        Init();

    }

    /**
     * Recentres the map on the point, replacing all existing markers with a single one. The marker
     * needs a resolved address; the title shows it, or nothing without one. Zoom 15 and the
     * gesture and UI toggles are applied on every call. Does nothing until the map is ready or
     * when the point is null.
     */
    private void setupMap(LatLng mLatLng) {
        if (mMap != null && mLatLng != null) {
            mMap.clear();
            String mAddress = Utils.getCompleteAddressString(context, mLatLng.latitude, mLatLng.longitude);
            if (mAddress != null) {
                mMap.addMarker(new MarkerOptions().position(mLatLng).title(mAddress));
            }
            tvTitle.setText(mAddress);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15));
            mMap.getUiSettings().c(true);
            mMap.getUiSettings().a(true);
            mMap.getUiSettings().b(true);
            // Coordinates appear as plain latitude,longitude text; for the intent defaults that is
            // 41.876655,12.566321.
            tvSub.setText(mLatLng.latitude + "," + mLatLng.longitude);
        }
    }

    /**
     * Common path for every location change. The map is redrawn through setupMap, and the panorama
     * moves only once onStreetViewPanoramaReady has stored it; until then it keeps its earlier
     * position. tvSub gets the same text setupMap writes, which still updates it while mMap is
     * null.
     */
    private void updateUI(LatLng mLatLng) {
        setupMap(mLatLng);
        if (mStreetViewPanorama != null) {
            mStreetViewPanorama.setPosition(mLatLng);
            tvSub.setText(mLatLng.latitude + "," + mLatLng.longitude);
        }
    }


    /**
     * Entry point for a newly chosen point. A null point is ignored, leaving mLatLng and both
     * views unchanged.
     */
    public void PlaceLocation(LatLng mLatLng) {
        isFromFull = false;
        if (mLatLng != null) {
            this.mLatLng = mLatLng;
            updateUI(this.mLatLng);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful place-picker result with data is handled, so a cancelled picker
        // changes nothing. Any exception while reading the place is swallowed and the location
        // stays as it was.
        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == Activity.RESULT_OK && data != null) {
            try {
                LatLng mLatLng = PlacePicker.getPlace(context, data).getLatLng();
                PlaceLocation(mLatLng);


            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item (the toolbar's up arrow) closes the screen. True is returned for every
        // item, so none falls through to default handling.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    /**
     * Stores the map, sets hybrid as the starting style, wires map taps and draws the current
     * point. Until this runs, mMap is null, and both the map-type buttons and setupMap do nothing.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            try {
                this.mMap = googleMap;
                // hybrid map type
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                mMap.setOnMapClickListener(new MapClickListener());
                setupMap(mLatLng);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        try {
            // setPosition runs before the field is stored. If it throws, mStreetViewPanorama stays
            // null and later updates move only the map.
            panorama.setPosition(mLatLng);
            panorama.setOnStreetViewPanoramaChangeListener(new StreetViewChangeListener());
            mStreetViewPanorama = panorama;
        } catch (Exception e) {
        }
    }

    /**
     * Opens the Play Services place picker, whose result returns through onActivityResult under
     * PLACE_PICKER_REQUEST. If Play Services is missing or needs repair, the exception is caught
     * and the tap has no visible effect.
     */
    class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                Intent intent = builder.build(context);
                startActivityForResult(intent, PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException ex) {
            } catch (GooglePlayServicesNotAvailableException ex) {
            }
        }
    }

    /**
     * Same behaviour as the detail link: passes the current point to StreetViewActivity under
     * LATTITUDE and LONGTITUDE, or shows a toast when mLatLng is null.
     */
    class FullViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            isFromFull = true;
            Intent intent = new Intent(MainStreetViewActivity.this, StreetViewActivity.class);
            if (mLatLng != null) {
                intent.putExtra("LONGTITUDE", mLatLng.longitude);
                intent.putExtra("LATTITUDE", mLatLng.latitude);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(),
                        "Not Found Coordinate",
                        Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * A tap anywhere on the map makes that point the current location and moves both the map
     * marker and the panorama to it.
     */
    class MapClickListener implements GoogleMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng latLng) {
            if (latLng != null) {

                mLatLng = latLng;
                updateUI(mLatLng);

            }
        }
    }

    /**
     * Called whenever the panorama's location changes. A null location, or one whose links are
     * null, is reported with a toast saying no imagery is available; a location with links does
     * nothing here.
     */
    class StreetViewChangeListener implements StreetViewPanorama.OnStreetViewPanoramaChangeListener {

        @Override
        public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {

            if (streetViewPanoramaLocation == null || streetViewPanoramaLocation.links == null) {
                try {
                    Toast.makeText(context.getApplicationContext(),
                            "Not Available at this Location",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

        }
    }
}
