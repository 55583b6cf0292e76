/*
 * Has two parts: an address search box and a list of nearby place types. Once the trimmed text is
 * longer than five characters, the search box fetches autocomplete predictions and lists their
 * descriptions. Pressing search, or tapping a suggestion, hands the address to Google Maps, as a
 * map search when Directions is checked and as navigation otherwise; nothing happens if Maps
 * cannot handle the intent. The place types are built from three parallel resource arrays and
 * sorted by name. Tapping one stores its position in a static field, sets MainActivity.flagAds to
 * 1, and either shows a loaded interstitial or opens a map search for the type's name. arrayList
 * is shared by the text watcher, the network reply and the suggestion adapter, so onCreateView
 * creates it before initView.
 */
package travel.maps.streetview.gplace.fragments;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.maps.streetview.gplace.MainActivity;
import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.adapters.NearbyAdapter;
import travel.maps.streetview.gplace.adapters.SearchAdressAdapter;
import travel.maps.streetview.gplace.interfaces.DrawableClickListener;
import travel.maps.streetview.gplace.models.Address;
import travel.maps.streetview.gplace.models.MapsType;
import travel.maps.streetview.gplace.utils.CustomEditText;
import travel.maps.streetview.gplace.utils.GoogleAPI;
import travel.maps.streetview.gplace.utils.RecyclerItemClickListener;
import travel.maps.streetview.gplace.utils.Utils;
import travel.maps.streetview.gplace.volleyapi.VolleySingleTon;

public class FragmentTab2 extends Fragment {

    private RadioButton radDirections, radVoice;
    private TextView tvResult;
    private CustomEditText etSearch;
    private Button btnSearch;
    /**
     * Public and static, filled and sorted in onCreateView; the indexes in selectedPostion refer
     * to this sorted order.
     */
    public static ArrayList<MapsType> mapsTypes;
    /**
     * Position, in the sorted mapsTypes, of the last type tapped; it is recorded even when an ad
     * is shown in place of the map.
     */
    public static int selectedPostion;
    private RecyclerView recyclerNearby;
    private NearbyAdapter adapter;

    private RecyclerView recyclerView;
    private SearchAdressAdapter adressAdapter;
    private ArrayList<Address> arrayList;

    //Get Autocomplete google api
    private void getAutoCompleteAddress(final String input) {

        // The key from Utils and the raw input are combined into the request URL by GoogleAPI.
        String key = Utils.getKey();
        GoogleAPI googleAPI = new GoogleAPI();
        String url = googleAPI.makeAutoCompleteURL(input, key);
        // Request a string response from the provided URL.
        StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply with no status field throws JSONException, which the catch below
                        // absorbs, leaving the list unchanged.
                        String status = jsonObject.getString("status");
                        // A reply for an older input is dropped; one for the current input
                        // replaces the suggestions, so no results leaves none.
                        if (!input.equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        arrayList.clear();
                        // Any status other than "OK", or a reply without predictions, leaves the
                        // suggestion list empty.
                        if (status.equals("OK") && jsonObject.has("predictions")) {
                            JSONArray jPredictions = jsonObject.getJSONArray("predictions");
                            for (int i = 0; i < jPredictions.length(); i++) {

                                JSONObject jo = jPredictions.getJSONObject(i);
                                Address address = new Address();
                                // Only each prediction's description is kept, as the address name.
                                address.setName(jo.getString("description"));
                                arrayList.add(address);
                            }
                        }
                        adressAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so the previous suggestions stay on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }
        );
        // Any exception thrown while queueing the request is swallowed, and then no suggestions
        // appear for this input.
        try {
            VolleySingleTon.getInstance().getRequestQueue().add(postRequest);
        } catch (Exception ignored) {

        }
    }


    private void initView(View view) {
        radDirections = (RadioButton) view.findViewById(R.id.rad_direction);
        radVoice = (RadioButton) view.findViewById(R.id.rad_voice);

        tvResult = (TextView)view.findViewById(R.id.tv_result);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        //search
        etSearch = (CustomEditText)view.findViewById(R.id.et_search);
        // Tapping the right-hand icon clears the text; that fires afterTextChanged with empty
        // input, which also clears the suggestions.
        etSearch.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        etSearch.setCompoundDrawables(null,null,null,null);
                        etSearch.setText("");
                        tvResult.setText("");
                        break;
                    default:
                        break;
                }
            }
        });
        // [START recycler_view]
        //Display autocomplete here
        adressAdapter = new SearchAdressAdapter(getActivity(), arrayList);
        //fixed size
        recyclerView.setHasFixedSize(true);
        //layout manager for the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //set the adapter
        recyclerView.setAdapter(adressAdapter);
        //set Empty
        etSearch.setCompoundDrawables(null,null,null,null);
        //search address, autocomplete
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String input = editable.toString().trim();
                    // Example: "Paris" (5 characters) clears the label, the icon and the
                    // suggestions; "Berlin" (6) shows the close icon, echoes the text and sends a
                    // fetch.
                    if (input.equals("") || input.length() <= 5) {
                        tvResult.setText("");
                        etSearch.setCompoundDrawables(null,null,null,null);
                        arrayList.clear();
                        adressAdapter.notifyDataSetChanged();
                    } else {
                        Drawable img = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp);
                        int imgHeight = img.getIntrinsicHeight();
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its intrinsic size first.
                        img.setBounds(0, 0, img.getIntrinsicWidth(), imgHeight);
                        etSearch.setCompoundDrawables(null, null, img, null);
                        tvResult.setText(input);
                        // autocomplete address
                        getAutoCompleteAddress(editable.toString().trim());
                    }
                } catch (Exception e) {

                }
            }
        });
        //search
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions, or an empty box, return false
                // so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String address = etSearch.getText().toString().trim();
                    if (!address.equals("")) {
                        // Directions opens a map search with "geo:0,0?q=", otherwise turn-by-turn
                        // via "google.navigation:q="; the address is URI-encoded.
                        if(radDirections.isChecked()){
                            Uri gmapIntentUri = Uri.parse("geo:0,0?q="+Uri.encode(address));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            // resolveActivity returns null when no Maps app can take the intent,
                            // and then nothing is started.
                            if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }
                        }else {
                            Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        //Click to go to addrees
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Guards against taps that arrive while the list has just been cleared.
                        if (arrayList.size() > 0) {
                            String address = arrayList.get(position).getName();
                            // An empty description shows a toast and refocuses the box instead of
                            // opening Maps.
                            if (inputValid(address)) {
                                if(radDirections.isChecked()){
                                    Uri gmapIntentUri = Uri.parse("geo:0,0?q="+Uri.encode(address));
                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapIntentUri);
                                    mapIntent.setPackage("com.google.android.apps.maps");
                                    if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivity(mapIntent);
                                    }
                                }else {
                                    Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                                    mapIntent.setPackage("com.google.android.apps.maps");
                                    if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivity(mapIntent);
                                    }
                                }
                            }
                        }
                    }
                }));
        // [END recycler_view]
    }

    /**
     * Returns false for an empty address, after showing a toast and moving focus back to the
     * search box; any other text passes.
     */
    private boolean inputValid(String address) {
        if (address.equals("")) {
            Toast.makeText(getActivity(), "Please enter a address", Toast.LENGTH_LONG)
                    .show();
            etSearch.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Read by index in parallel with the icons array; the loop bound comes from arrSign, so
     * arrName must have at least as many entries.
     */
    private String[] arrSign, arrName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_tab2, parent, false);
        // Must exist before initView, which hands it to the suggestion adapter.
        arrayList = new ArrayList<>();
        initView(view);

        recyclerNearby = (RecyclerView)view.findViewById(R.id.recycler_view_near_by);
        mapsTypes = new ArrayList<>();

        arrName = this.getResources().getStringArray(R.array.types_name);
        arrSign = this.getResources().getStringArray(R.array.types);

        //get icons
        TypedArray icons = getResources().obtainTypedArray(R.array.icons);


        for (int i = 0; i < arrSign.length; i++)
        {
            MapsType mapsType = new MapsType();
            mapsType.setName(arrName[i]);
            mapsType.setSign(arrSign[i]);
            // Gives -1 when an entry in the icons array is not a resource.
            mapsType.setIcon(icons.getResourceId(i, -1));
            mapsTypes.add(mapsType);
        }
        // Released after the loop, because the resource IDs have already been copied out.
        icons.recycle();

        //Sort
        Collections.sort(mapsTypes, new Comparator<MapsType>(){
            // Plain String comparison, so ordering is case-sensitive, and upper-case names sort
            // before lower-case ones.
            public int compare(MapsType first, MapsType second){
                return first.getName().compareTo(second.getName());
            }
        });
        adapter = new NearbyAdapter(getActivity(), mapsTypes);
        recyclerNearby.setHasFixedSize(true);
        recyclerNearby.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNearby.setAdapter(adapter);
        recyclerNearby.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectedPostion = position;
                        Uri gmapIntentUri = Uri.parse("geo:0,0?q="+mapsTypes.get(position).getName());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        // The ad flag and the ad are only considered when Maps can handle the
                        // search.
                        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            //showing ads
                            MainActivity.flagAds = 1;
                            InterstitialAd mInterstitialAd = MainActivity.mInterstitialAd;
                            if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
                                // While the ad is shown, this handler does not start the map
                                // intent.
                                mInterstitialAd.show();
                            }
                            else{
                                startActivity(mapIntent);
                            }

                        }
                    }
                }));

        return view;
    }
}
