package travel.maps.streetview.gplace.adapters;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.models.MapsType;

public class CustomNearbyAdapter extends RecyclerView.Adapter<CustomNearbyAdapter.ViewHolder> {

    private ArrayList<MapsType> mapsTypes;
    private Context context;
    private  String[]arrColors;

    public CustomNearbyAdapter(Context context, ArrayList<MapsType> mapsTypes) {
        this.context = context;
        this.mapsTypes = mapsTypes;
        // Each entry must be a string Color.parseColor accepts, such as #RRGGBB, or binding throws
        // IllegalArgumentException; an empty array makes nextInt(0) throw.
        arrColors= context.getResources().getStringArray(R.array.colors);
    }

    @Override
    public int getItemCount() {
        return mapsTypes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MapsType mapsType =mapsTypes.get(position);
        holder.tvName.setText(mapsType.getName());
        Random random =new Random();
        String color= arrColors[random.nextInt(arrColors.length)];

        // The icon's layout background must be a GradientDrawable or this cast fails; mutate gives
        // this view its own drawable state so recolouring it leaves other views sharing it
        // unchanged.
        GradientDrawable bgShape = (GradientDrawable) holder.imgType.getBackground().mutate();
        bgShape.setColor(Color.parseColor(color));
        bgShape.setShape(GradientDrawable.OVAL);
        ViewCompat.setBackground(holder.imgType,bgShape);
        // The same colour is applied to the name text and the arrow tint so the row matches its
        // icon.
        holder.tvName.setTextColor(Color.parseColor(color));
        holder.imgType.setImageResource(mapsType.getIcon());
        holder.imgNext.setColorFilter(Color.parseColor(color));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_nearby_custom,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imgType,imgNext;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgType = (ImageView) itemView.findViewById(R.id.img_type);
            imgNext = (ImageView) itemView.findViewById(R.id.img_next);
        }
    }
}
