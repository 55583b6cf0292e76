/*
 * Builds Google Maps web-service URLs for autocomplete, place details, distance matrix and nearby
 * search, and fetches a URL's body with a blocking GET. The details and matrix builders take the
 * key from Utils.getKey; the others receive it as a parameter. Because getDirectionsFromUrl blocks
 * on network I/O, Android requires it to run off the main thread.
 */
package travel.maps.streetview.gplace.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import travel.maps.streetview.gplace.models.Place;

/**
 * Builds Google Maps web service URLs and fetches their responses.
 */
public class GoogleAPI {
    /**
     * Fetches a URL with GET and returns the body, with a "\n" after every line; "" when the URL,
     * the connection or the response code is not usable.
     */
    public String getDirectionsFromUrl(final String url) {
        StringBuilder stringBuilder = new StringBuilder();
        HttpURLConnection httpConnection = null;
        try {

            URL urlString = new URL(url);

            // Create the request, and open the connection
            URLConnection urlConnection = urlString.openConnection();

            // Non-HTTP schemes such as file: give other connection types; throwing here routes
            // them to the IOException catch, so "" is returned.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("connection not an httpconnection");
            }

            httpConnection = (HttpURLConnection) urlConnection;

            httpConnection.setAllowUserInteraction(false);
            httpConnection.setInstanceFollowRedirects(true);
            httpConnection.setRequestMethod("GET");
            httpConnection.setDoInput(true);
            httpConnection.connect();

            InputStream inputStream;

            // Any status other than 200 is thrown and caught, so the builder stays empty and "" is
            // returned.
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpConnection.getInputStream();
            } else {
                throw new IOException("HTTP " + httpConnection.getResponseCode());
            }


            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));


            String line;
            // readLine drops each line ending, so "\r\n" becomes "\n", and a body without a final
            // newline gains one.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            bufferedReader.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path once the cast has succeeded, releasing the connection even after
            // a failure.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }

        return stringBuilder.toString();
    }

    public String makeAutoCompleteURL(String placeName, String key) {
        String url = null;
        try {
            // Spaces become "+", so "New York" gives "input=New+York"; the key is appended without
            // encoding.
            String param = "input=" + URLEncoder.encode(placeName, "utf8");
            String output = "&key=" + key;
            url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?" + param + output;
        } catch (Exception ex) {
            // url stays null
        }
        // Null when encoding throws, so callers must check before using it.
        return url;
    }

    public String makeDetailPlaceUrl(String placeId) {
        String key = Utils.getKey();
        // placeId and key go into the query without URL encoding.
        String url = ApiURL.URL_DETAIL_PLACES + "placeid=" + placeId + "&key=" + key;
        return url;
    }

    /**
     * Two places with ids A and B give "destinations=place_id:A|place_id:B"; an empty list leaves
     * destinations empty.
     */
    public String makeMatrixUrl(String myLocation, ArrayList<Place> places) {
        String key = Utils.getKey();
        StringBuilder stringURL = new StringBuilder();
        stringURL.append(ApiURL.URL_MATRIX);
        stringURL.append("origins=");
        stringURL.append(myLocation);
        stringURL.append("&destinations=");
        int size = places.size();
        for (int i = 0; i < size; i++) {
            stringURL.append("place_id:");
            stringURL.append(places.get(i).getPlaceID());
            if (i < size - 1) {
                stringURL.append("|");
            }
        }
        stringURL.append("&key=").append(key);
        return stringURL.toString();
    }

    public String makeUrl(double mLatitude, double mLongitude, double mRadius, String mKeyword, String key) {
        // The base already ends in "?", so the query begins "?&location=".
        String url = ApiURL.URL_NEAR_SEARCH;
        StringBuilder urlString = new StringBuilder(url);

        // mKeyword must be non-null; "" leaves out the types filter. A latitude of 1.5, longitude
        // 2.0 and radius 500.0 give "&location=1.5,2.0&radius=500.0".
        if (mKeyword.equals("")) {
            urlString.append("&location=");
            urlString.append(Double.toString(mLatitude));
            urlString.append(",");
            urlString.append(Double.toString(mLongitude));
            urlString.append("&radius=");
            urlString.append(Double.toString(mRadius));
            urlString.append("&key=" + key);
        } else {
            urlString.append("&location=");
            urlString.append(Double.toString(mLatitude));
            urlString.append(",");
            urlString.append(Double.toString(mLongitude));
            urlString.append("&radius=");
            urlString.append(Double.toString(mRadius));
            urlString.append("&types=" + mKeyword);
            urlString.append("&key=" + key);
        }
        // Added in both branches, after the key.
        urlString.append("&sensor=false");
        return urlString.toString();
    }
}
