/*
 * Full-screen, zoomable viewer for one image. It loads the path or URL from the "image" extra with
 * Picasso into a PhotoView, shows a placeholder while loading, and the back image closes the
 * screen.
 */
package com.welritec.mehndidesigns2020offline.views.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.welritec.mehndidesigns2020offline.R;
import com.squareup.picasso.Picasso;

public class ShowImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        PhotoView photoView = findViewById(R.id.imgPath);
        String imagePath = getIntent().getStringExtra("image");
        Picasso.get().load(imagePath).placeholder(R.drawable.placeholder).into(photoView);

        ImageView imgBack = findViewById(R.id.imgBack);
        // finish returns to the screen that opened this one.
        imgBack.setOnClickListener(v -> finish());
    }
}
