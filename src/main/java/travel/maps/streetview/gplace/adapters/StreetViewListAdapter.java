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
import travel.maps.streetview.gplace.models.DetailCountry;

public class StreetViewListAdapter extends RecyclerView.Adapter<StreetViewListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<DetailCountry> streetLists;
   private  String[] arrColors;

    public StreetViewListAdapter(Context context, ArrayList<DetailCountry> streetLists) {
        this.context = context;
        this.streetLists = streetLists;
        // Loaded once here; each entry must be accepted by Color.parseColor and the array must not
        // be empty, otherwise binding throws.
        arrColors = context.getResources().getStringArray(R.array.colors);
    }


    @Override
    public int getItemCount() {
        return streetLists.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DetailCountry detailCountry = streetLists.get(position);
        holder.tvName.setText(detailCountry.getName());
        // For latitude 10.5 and longitude 20.25 the row reads 10.5,20.25, without brackets.
        holder.tvCoodinate.setText(String.valueOf(detailCountry.getLatitude()+","+detailCountry.getLongitude()));
        Random random =new Random();
        String color = arrColors[random.nextInt(arrColors.length)];
        // The icon's layout background must be a GradientDrawable for this cast; mutate gives this
        // view its own drawable state so recolouring one row leaves other rows untouched.
        GradientDrawable drawable = (GradientDrawable)holder.imgIcon.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
        drawable.setShape(GradientDrawable.OVAL);
        ViewCompat.setBackground(holder.imgIcon,drawable);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the parent's layout params apply and RecyclerView attaches the
        // row itself.
        View listItem  = layoutInflater.inflate(R.layout.item_view_list,parent,false);
        return new MyViewHolder(listItem);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvCoodinate;
        private ImageView imgIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCoodinate =(TextView) itemView.findViewById(R.id.tv_coodinate);
            imgIcon =(ImageView) itemView.findViewById(R.id.img_icon);
        }
    }
}
