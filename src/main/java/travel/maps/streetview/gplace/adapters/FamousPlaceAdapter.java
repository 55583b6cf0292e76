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
import travel.maps.streetview.gplace.models.FamousPlace;

public class FamousPlaceAdapter extends RecyclerView.Adapter<FamousPlaceAdapter.FamousViewHolder> {

    private Context context;
    private ArrayList<FamousPlace> famousPlaces;
    private  ArrayList<FamousPlace> arraylist;

    public FamousPlaceAdapter(Context context, ArrayList<FamousPlace> famousPlaces) {
        this.context = context;
        // Kept by reference, so filter also changes the list the caller holds.
        this.famousPlaces = famousPlaces;
        this.arraylist = new ArrayList<FamousPlace>();
        this.arraylist.addAll(famousPlaces);
    }

    //filter
    public void filter(String characterText)
    {
        // characterText must not be null; lowercasing both sides with the device locale lets "tow"
        // match "Old Tower".
        characterText = characterText.toLowerCase(Locale.getDefault());
        famousPlaces.clear();
        if (characterText.length() == 0)
        {
            // An empty query brings back every place from the copy, including those removed by
            // earlier filters.
            famousPlaces.addAll(arraylist);
        }
        else
        {
            for (FamousPlace w : arraylist)
            {
                if (w.getName().toLowerCase(Locale.getDefault()).contains(characterText))
                {
                    famousPlaces.add(w);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return famousPlaces.size();
    }

    @Override
    public void onBindViewHolder(FamousViewHolder holder, int position) {
        FamousPlace famousPlace = famousPlaces.get(position);
        holder.tvName.setText(famousPlace.getName());
        holder.tvAddress.setText(famousPlace.getAddress());
        // For latitude 10.5 and longitude 20.25 this shows (10.5,20.25).
        holder.tvCoodinate.setText("("+String.valueOf(famousPlace.getLatitude()+","
                +famousPlace.getLongitude())+")");
        // Picasso loads it asynchronously and scales it to 100 by 60 pixels with a centre crop.
        Picasso.with(context).load(famousPlace.getUrl()).resize(100, 60).centerCrop().into(holder.imgPlace);
    }

    @Override
    public FamousViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_famous_place,parent,false);
        return new FamousViewHolder(view);
    }

    class FamousViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName,tvAddress,tvCoodinate;
        private ImageView imgPlace;
        public FamousViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvCoodinate = (TextView) itemView.findViewById(R.id.tv_coodinate);
            imgPlace = (ImageView) itemView.findViewById(R.id.img_place);

        }
    }

}
