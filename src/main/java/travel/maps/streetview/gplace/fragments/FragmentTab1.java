/*
 * Fetches a JSON list of countries with Volley, keeps only entries whose is_street is 1, and shows
 * them in a RecyclerView whose adapter the search box filters; tapping a row opens the country's
 * detail screen. onCreateView checks connectivity to choose between the no-network panel and the
 * loading panel, and then sends the first fetch whether or not a connection was found. The
 * try-again panel repeats the check and sends the fetch again. Each reply rebuilds the static
 * countryAdapter, which the View Map button reads to pass the country list to the map screen,
 * sometimes after an interstitial ad. The loading panel is hidden after every reply and every
 * error.
 */
package travel.maps.streetview.gplace.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.maps.streetview.gplace.MainActivity;
import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.activities.DetailCountryStreetViewActivity;
import travel.maps.streetview.gplace.activities.ViewMapActivity;
import travel.maps.streetview.gplace.adapters.CountryAdapter;
import travel.maps.streetview.gplace.models.Country;
import travel.maps.streetview.gplace.utils.RecyclerItemClickListener;
import travel.maps.streetview.gplace.volleyapi.VolleySingleTon;

public class FragmentTab1 extends Fragment {

    private EditText etSearch;
    private TextView btnViewMap;

    private RecyclerView recyclerView;
    /**
     * Stays null until the first reply is parsed; the View Map button shows a toast while it is
     * null.
     */
    public static CountryAdapter countryAdapter;
    /**
     * Backing list shared by the adapter and the row-click handler; it must exist before any reply
     * arrives.
     */
    private ArrayList<Country> countries;
    private LinearLayout llCheckWifi,llTryagain, llLoadingData;

    private void getAllCountries(String url) {

        StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Each reply replaces the rows, so a retry adds no duplicates.
                        countries.clear();
                        // If success is not 1, the cleared list stays empty and the rebuilt
                        // adapter shows no rows.
                        if (jsonObject.getInt("success") == 1) {
                            JSONArray jasonArray = jsonObject.getJSONArray("country");
                            for (int i = 0; i < jasonArray.length(); i++) {
                                JSONObject country = jasonArray.getJSONObject(i);
                                // Example: three entries with is_street 1, 0, 1 give two rows, in
                                // server order.
                                if (country.getInt("is_street") == 1) {
                                    Country item = new Country();
                                    item.setId(country.getInt("id"));
                                    item.setName(country.getString("name"));
                                    item.setCapital(country.getString("capital"));
                                    item.setUrl(country.getString("url"));
                                    item.setLatitude(country.getDouble("latitude"));
                                    item.setLongitude(country.getDouble("longitude"));
                                    item.setIsStreet(country.getInt("is_street"));
                                    countries.add(item);
                                }
                            }
                        }

                        // The adapter is null only before the first setAdapter call, so this tells
                        // the first reply apart from retries.
                        boolean firstReply = recyclerView.getAdapter() == null;
                        // The layout manager and the adapter are rebuilt on every reply, so the
                        // static countryAdapter always points at the newest one.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setHasFixedSize(true);
                        countryAdapter = new CountryAdapter(getActivity(), countries);
                        recyclerView.setAdapter(countryAdapter);

                        // Wired on the first reply only: later ones swap the adapter, which these
                        // read through the fields, so a tap opens one screen.
                        if (firstReply) {
                            // Cấu hình dọc
                            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                            //Click to open Country
                            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                                    new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Reads the row from the shared list at click time, so
                                            // the list from the latest reply is used.
                                            Country country = countries.get(position);
                                            Intent intent = new Intent(getActivity(), DetailCountryStreetViewActivity.class);
                                            intent.putExtra("COUNTRY", country);
                                            startActivity(intent);
                                        }
                                    }));

                            etSearch.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                              int arg3) {

                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                    // Lower-cased with the device locale before it goes to the
                                    // adapter's filter.
                                    String text = arg0.toString().toLowerCase(Locale.getDefault());
                                    countryAdapter.filter(text);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        // If the body is not the expected JSON, the adapter is not rebuilt; the
                        // loading panel is hidden either way.
                        e.printStackTrace();
                        llLoadingData.setVisibility(View.GONE);
                    }
                }
                llLoadingData.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                llLoadingData.setVisibility(View.GONE);
            }
        }
        );
        VolleySingleTon.getInstance().getRequestQueue().add(postRequest);
    }


    /**
     * Counts a network that is connected or still connecting as online; no active network gives
     * false. getActivity is called, so the fragment must be attached.
     */
    public boolean isOnline(){
        ConnectivityManager connectivityManager =
                (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        View viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tab1,
                parent, false);
        etSearch = (EditText) viewGroup.findViewById(R.id.et_search);
        llCheckWifi = (LinearLayout) viewGroup.findViewById(R.id.ll_check_wifi);
        llTryagain = (LinearLayout) viewGroup.findViewById(R.id.ll_try_again);
        llLoadingData = (LinearLayout) viewGroup.findViewById(R.id.ll_loading_data);
        // Only the panel visibility depends on this check.
        if(!isOnline()){
            llCheckWifi.setVisibility(View.VISIBLE);
            llLoadingData.setVisibility(View.GONE);
        }else{
            llCheckWifi.setVisibility(View.GONE);
            llLoadingData.setVisibility(View.VISIBLE);
        }
        btnViewMap = (TextView) viewGroup.findViewById(R.id.btn_view_map);
        //Underline
        SpannableString content = new SpannableString("View Map");
        // The underline covers the whole label, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        btnViewMap.setText(content);
        btnViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewMapActivity.class);
                // Needs at least one parsed reply. Before that, only the toast is shown.
                if (countryAdapter != null && countryAdapter.arraylist != null) {
                    //showing ads
                    MainActivity.flagAds = 0;
                    InterstitialAd mInterstitialAd = MainActivity.mInterstitialAd;
                    if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
                        // When a loaded ad is shown, this handler starts no activity itself.
                        mInterstitialAd.show();
                    }else{
                        if (mInterstitialAd != null) {
                            // Requests a new ad for the next tap, and then opens the map right
                            // away.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // Passes the adapter's arraylist under the key "ALL_COUTRY", spelled as
                        // ViewMapActivity is given it.
                        intent.putExtra("ALL_COUTRY",countryAdapter.arraylist);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), "No any country found", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Created before the first fetch, because the reply writes into this list.
        countries = new ArrayList<>();
        recyclerView = (RecyclerView) viewGroup.findViewById(R.id.recycler_view);
        // Sent even when offline; a failed request reaches the error listener, which only hides
        // the loading panel.
        getAllCountries("https://data.example/get_all_country.php");
        llTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check and the panel toggling match onCreateView, but here the fetch is sent
                // only when online.
                if(!isOnline()){
                    llCheckWifi.setVisibility(View.VISIBLE);
                    llLoadingData.setVisibility(View.GONE);
                }else{
                    llLoadingData.setVisibility(View.VISIBLE);
                    llCheckWifi.setVisibility(View.GONE);
                    getAllCountries("https://data.example/get_all_country.php");
                }
            }
        });
        return viewGroup;
    }
}
