/*
 * Binds a list of Items to rows inflated from item_design, and Picasso loads each row's URL into
 * its image with a placeholder. A tap on the image opens ShowImageActivity with the URL as the
 * "image" extra. A tap on the favourite button appends that URL to the favourites Database. The
 * adapter keeps the caller's list itself, so rows follow its contents as of each bind.
 */
package com.welritec.mehndidesigns2020offline.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.welritec.mehndidesigns2020offline.R;
import com.welritec.mehndidesigns2020offline.models.Items;
import com.welritec.mehndidesigns2020offline.utils.Database;
import com.welritec.mehndidesigns2020offline.views.activities.ShowImageActivity;

import java.util.ArrayList;

public class AdapterList extends RecyclerView.Adapter<AdapterList.ViewHolder> {

    private final Context context;
    private final ArrayList<Items> arrayList;

    public AdapterList(Context context, ArrayList<Items> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String image = arrayList.get(position).image;
        Picasso.get().load(image).placeholder(R.drawable.placeholder).into(holder.image);
        holder.image.setOnClickListener(v -> context.startActivity(new Intent(context, ShowImageActivity.class).putExtra("image", image)));
        // Each tap writes a new row, so tapping twice saves the same URL twice, since Database
        // checks nothing.
        holder.btnFavourite.setOnClickListener(v -> new Database(context).insert_data(image));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        Button btnFavourite;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            btnFavourite = itemView.findViewById(R.id.btn_favourite);
        }
    }
}
