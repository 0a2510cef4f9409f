/*
 * Feeds a grid of saved design URLs. Each cell is an ImageView, reused when the grid recycles it,
 * that Picasso fills from the URL with a placeholder shown first. Tapping a cell opens
 * ShowImageActivity with that URL in the "image" extra.
 */
package com.welritec.mehndidesigns2020offline.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.welritec.mehndidesigns2020offline.R;
import com.welritec.mehndidesigns2020offline.views.activities.ShowImageActivity;

import java.util.ArrayList;

public class AdapterFavourite extends ArrayAdapter<String> {

    public AdapterFavourite(ArrayList<String> favouriteList, Context context) {
        // Resource id 0 is never inflated, because getView builds every cell itself and never
        // calls the default.
        super(context, 0, favouriteList);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String image = getItem(position);
        Picasso.get().load(image).placeholder(R.drawable.placeholder).into(imageView);
        // Set again on every bind, so a recycled cell opens the URL it shows now.
        imageView.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ShowImageActivity.class).putExtra("image", image)));
        return imageView;
    }
}
