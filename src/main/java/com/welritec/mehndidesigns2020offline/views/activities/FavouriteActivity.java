/*
 * Shows the saved favourites in a grid in random order, with an interstitial ad and a banner ad.
 * onCreate starts loading the interstitial, puts its layout into the drawer inherited from
 * BaseActivity, and reads the second column of every row from Database.retrive_data into a list.
 * It then closes the cursor and the database, shuffles the list and passes it to AdapterFavourite.
 * The interstitial is shown as soon as it finishes loading, using the interstitialAd field and TAG
 * that this class inherits.
 */
package com.welritec.mehndidesigns2020offline.views.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welritec.mehndidesigns2020offline.R;
import com.welritec.mehndidesigns2020offline.adapters.AdapterFavourite;
import com.welritec.mehndidesigns2020offline.utils.Database;

import java.util.ArrayList;
import java.util.Collections;

public class FavouriteActivity extends BaseActivity {

    /**
     * Filled once in onCreate, so the favourites are read and shuffled again each time the
     * activity is created.
     */
    private ArrayList<String> favouriteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressLint("InflateParams")
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_favourite, null, false);
        loadAd();
        drawer.addView(contentView, 0);

        GridView gridView = findViewById(R.id.grid_view);

        Database db = new Database(this);
        Cursor cursor = db.retrive_data();

        while (cursor.moveToNext()) {
            // Column index 1 is the second column of each row; the query must return at least two
            // columns.
            String favourite = cursor.getString(1);
            favouriteList.add(favourite);
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        db.close();
        // The order differs each time the screen opens.
        Collections.shuffle(favouriteList);
        AdapterFavourite adapter = new AdapterFavourite(favouriteList, this);
        gridView.setAdapter(adapter);

        AdView adView = new AdView(this, "FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Creates a new interstitial on each call and stores it in the inherited field. The listener
     * shows the ad as soon as onAdLoaded fires. A failure is only logged, so the grid works
     * without the ad.
     */
    void loadAd() {
        interstitialAd = new InterstitialAd(this, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // Nothing to do here; closing the ad simply returns the user to the grid.
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }
}
