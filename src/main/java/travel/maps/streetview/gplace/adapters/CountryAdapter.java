/*
 * Shows a searchable RecyclerView list of countries, each row with name, capital, coordinates, a
 * flag image and a street-view marker. The caller's list is the displayed list and arraylist is a
 * full copy; filter rebuilds the displayed list from that copy and redraws, and the other methods
 * read the filtered result.
 */
package travel.maps.streetview.gplace.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.Country;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    private Context context;
    private ArrayList<Country> countries;
    /**
     * Snapshot taken in the constructor; filter reads only this copy, so items added to the
     * caller's list later are dropped by the next filter call.
     */
    public ArrayList<Country> arraylist;

    public CountryAdapter(Context context, ArrayList<Country> countries) {
        this.context = context;
        // Kept by reference, not copied, so filter clears and refills the caller's list too.
        this.countries = countries;
        this.arraylist = new ArrayList<Country>();
        this.arraylist.addAll(countries);
    }

    //filter
    public void filter(String characterText)
    {
        // characterText must not be null; lowercasing both sides with the device locale makes
        // "fra" match "France".
        characterText = characterText.toLowerCase(Locale.getDefault());
        countries.clear();
        if (characterText.length() == 0)
        {
            countries.addAll(arraylist);
        }
        else
        {
            for (Country w : arraylist)
            {
                if (w.getName().toLowerCase(Locale.getDefault()).contains(characterText))
                {
                    countries.add(w);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        Country country = countries.get(position);
        holder.tvName.setText(country.getName());
        holder.tvCapital.setText(country.getCapital());
        holder.tvCoodinate.setText(String.valueOf(country.getLatitude()+","+country.getLongitude()));
        // load image
        Picasso.with(context).load(country.getUrl()).resize(100, 60).centerCrop().into(holder.imgFlags);
        // is street view

        if(country.getIsStreet()==0)
        {
            // Both branches set visibility because a recycled holder keeps its previous row's
            // state; 0 hides the marker, any other value shows it.
            holder.imgIsStreet.setVisibility(View.GONE);
        }
        else {
            holder.imgIsStreet.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the parent supplies layout params while RecyclerView attaches
        // the row itself.
        View listItem = layoutInflater.inflate(R.layout.item_country,parent,false);
        return new CountryViewHolder(listItem);
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName,tvCoodinate,tvCapital;
        private ImageView imgFlags,imgIsStreet;
        public CountryViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCoodinate = (TextView)itemView.findViewById(R.id.tv_coodinate);
            tvCapital = (TextView) itemView.findViewById(R.id.tv_capital);
            imgFlags = (ImageView) itemView.findViewById(R.id.img_flag);
            imgIsStreet = (ImageView) itemView.findViewById(R.id.img_is_street);
        }
    }



}
