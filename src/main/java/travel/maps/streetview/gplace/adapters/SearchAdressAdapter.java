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
import travel.maps.streetview.gplace.models.Address;

public class SearchAdressAdapter extends RecyclerView.Adapter<SearchAdressAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Address> arrayList;
    private  String[] arrColors;

    public SearchAdressAdapter(Context context, ArrayList<Address> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Every entry must parse with Color.parseColor and the array must not be empty, or
        // onBindViewHolder throws.
        arrColors = context.getResources().getStringArray(R.array.colors);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Address address = arrayList.get(position);
        holder.tvName.setText(address.getName());
        Random random =new Random();
        String color = arrColors[random.nextInt(arrColors.length)];
        // The icon's layout background must be a GradientDrawable for this cast; mutate keeps the
        // colour change from reaching other views that share the same drawable.
        GradientDrawable drawable = (GradientDrawable)holder.imgIcon.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
        drawable.setShape(GradientDrawable.OVAL);
        ViewCompat.setBackground(holder.imgIcon,drawable);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the parent supplies layout params and RecyclerView adds the row
        // itself.
        View view = layoutInflater.inflate(R.layout.row_address,parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imgIcon;
        private ArrayList<Address>arrayList;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgIcon = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
