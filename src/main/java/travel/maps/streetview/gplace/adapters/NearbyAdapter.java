package travel.maps.streetview.gplace.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.MapsType;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MapsType>types;

    public NearbyAdapter(Context context, ArrayList<MapsType> types) {
        this.context = context;
        this.types = types;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MapsType mapsType =types.get(position);
        holder.tvName.setText(mapsType.getName());
        // Leading spaces are trimmed first, so " Bank" gives "B"; a name that is empty or only
        // whitespace throws StringIndexOutOfBoundsException here.
        String character = String.valueOf(mapsType.getName().toString().trim().charAt(0));
        holder.tvCharacter.setText(character);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and attachToRoot false, leaving RecyclerView to
        // attach the row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_nearby,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName,tvCharacter;
        private ImageView imgType;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCharacter = (TextView) itemView.findViewById(R.id.tv_text_character);
            imgType = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
