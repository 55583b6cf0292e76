/*
 * Loads a list of famous places as JSON through Volley, shows it in a RecyclerView whose search
 * box filters it, and opens MainStreetViewActivity at the coordinates of a tapped row.
 * onCreateView finds the views, shows either the offline panel or the loading panel based on
 * isOnline, starts one fetch, and makes the retry panel fetch again while online. getAllFamous
 * refills the shared famousPlaces list and builds a new adapter on every parsed reply. The loading
 * panel is hidden after a reply or an error. The tap and search listeners are attached once and
 * read the fields, so they always use the latest list and adapter.
 */
package travel.maps.streetview.gplace.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.activities.MainStreetViewActivity;
import travel.maps.streetview.gplace.adapters.FamousPlaceAdapter;
import travel.maps.streetview.gplace.models.FamousPlace;
import travel.maps.streetview.gplace.utils.ApiURL;
import travel.maps.streetview.gplace.utils.RecyclerItemClickListener;
import travel.maps.streetview.gplace.volleyapi.VolleySingleTon;

public class FragmentTab3 extends Fragment {
    /**
     * Created in onCreateView and refilled by each reply; the tap listener indexes it by the
     * position the RecyclerView reports.
     */
    private ArrayList<FamousPlace> famousPlaces;
    private RecyclerView recyclerView;
    private FamousPlaceAdapter famousPlaceAdapter;
    private EditText etSearch;
    /**
     * Offline notice, retry control and loading indicator; their visibility is switched by
     * onCreateView, the retry click and the request callbacks.
     */
    private LinearLayout llCheckWifi, llTryagain, llLoadingData;

    /**
     * Queues a GET on the shared Volley queue and returns at once; Volley runs the listeners below
     * on the main thread when the reply or error arrives.
     */
    private void getAllFamous(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Each reply replaces the rows, so a retry adds no duplicates.
                        famousPlaces.clear();
                        // Any success value other than 1 leaves the cleared list empty, and an
                        // empty adapter is still set below. A missing success key throws instead.
                        if (jsonObject.getInt("success") == 1) {
                            JSONArray categories = jsonObject.getJSONArray("famousplace");
                            // Every row needs all six keys; one missing or mistyped key throws,
                            // leaving the rows parsed so far in the list and skipping the adapter
                            // rebuild.
                            for (int i = 0, size = categories.length(); i < size; i++) {
                                JSONObject row = categories.getJSONObject(i);
                                FamousPlace famousPlace = new FamousPlace();
                                famousPlace.setId(row.getInt("id"));
                                famousPlace.setName(row.getString("name"));
                                famousPlace.setAddress(row.getString("address"));
                                famousPlace.setUrl(row.getString("url"));
                                famousPlace.setLatitude(row.getDouble("latitude"));
                                famousPlace.setLongitude(row.getDouble("longitude"));
                                famousPlaces.add(famousPlace);
                            }
                        }
                        // Read before setAdapter, so it is true only for the first parsed reply;
                        // on a retry, getAdapter already returns the earlier adapter.
                        boolean firstReply = recyclerView.getAdapter() == null;
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setHasFixedSize(true);
                        famousPlaceAdapter = new FamousPlaceAdapter(getActivity(), famousPlaces);
                        recyclerView.setAdapter(famousPlaceAdapter);
                        // Wired on the first reply only: later ones swap the adapter, which these
                        // read through the fields, so a tap opens one screen.
                        if (firstReply) {
                            // vertical divider decoration
                            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The position comes from the touch listener and indexes the
                                    // field, so it reads the list as the latest reply filled it.
                                    FamousPlace actualPlace = famousPlaces.get(position);
                                    Intent intent = new Intent(getActivity(), MainStreetViewActivity.class);
                                    // Sent as doubles under the keys LATITUDE and LONGITUDE; the
                                    // receiving activity must read the same names.
                                    intent.putExtra("LATITUDE", actualPlace.getLatitude());
                                    intent.putExtra("LONGITUDE", actualPlace.getLongitude());
                                    startActivity(intent);
                                }
                            }));

                            etSearch.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Lowercased with the device locale before it reaches the
                                    // adapter's filter; an empty box passes "".
                                    String text = etSearch.getText().toString().toLowerCase(Locale.getDefault());
                                    famousPlaceAdapter.filter(text);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A parse failure only hides the loading panel; the list keeps whatever
                        // rows were added before the throw.
                        e.printStackTrace();
                        llLoadingData.setVisibility(View.GONE);
                    }
                }
                // Runs after a successful parse, after a caught parse error, and when the response
                // is null.
                llLoadingData.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures only hide the loading indicator; the list and the
                // offline panel stay as they were.
                llLoadingData.setVisibility(View.GONE);
            }
        });
        VolleySingleTon.getInstance().getRequestQueue().add(request);
    }

    /**
     * True when an active network is connected or still connecting; the fragment must be attached,
     * because getActivity is dereferenced.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Inflate our fragment layout
     * You can then obtain view references
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null here.
        View mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_tab3, container, false);

        famousPlaces = new ArrayList<>();
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        etSearch = (EditText) mView.findViewById(R.id.et_search);
        llCheckWifi = (LinearLayout) mView.findViewById(R.id.ll_check_wifi);
        llTryagain = (LinearLayout) mView.findViewById(R.id.ll_try_again);
        llLoadingData = (LinearLayout) mView.findViewById(R.id.ll_loading_data);
        // Offline shows the Wi-Fi notice; online shows the loading indicator until a callback
        // hides it.
        if (!isOnline()) {
            llCheckWifi.setVisibility(View.VISIBLE);
            llLoadingData.setVisibility(View.GONE);
        } else {
            llCheckWifi.setVisibility(View.GONE);
            llLoadingData.setVisibility(View.VISIBLE);
        }

        // Connectivity is checked again on each tap; a fetch starts only while online.
        llTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOnline()) {
                    llCheckWifi.setVisibility(View.VISIBLE);
                    llLoadingData.setVisibility(View.GONE);

                } else {
                    llLoadingData.setVisibility(View.VISIBLE);
                    llCheckWifi.setVisibility(View.GONE);
                    getAllFamous(ApiURL.GET_ALL_FAMOUS_PLACE_URL);
                }
            }
        });

        // The first fetch starts even when offline; its error callback then hides the already
        // hidden loading panel.
        getAllFamous(ApiURL.GET_ALL_FAMOUS_PLACE_URL);
        return mView;
    }

}
