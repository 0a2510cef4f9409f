/*
 * Shows a scrolling list of design images for the category number passed in the launching intent's
 * "CAT" extra. onCreate puts its layout into the drawer inherited from BaseActivity, sets up the
 * toolbar and navigation drawer, picks a toolbar title for categories 1 to 5 and adds a banner. It
 * then shows a loading dialog that cannot be cancelled and sends a GET request to Api.URL with the
 * category number appended. The response callback turns the "images" string array into Items and
 * attaches AdapterList; an empty array, a parse error or a network error shows a toast instead,
 * and every outcome dismisses the loader.
 */
package com.welritec.mehndidesigns2020offline.views.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welritec.mehndidesigns2020offline.R;
import com.welritec.mehndidesigns2020offline.adapters.AdapterList;
import com.welritec.mehndidesigns2020offline.models.Items;
import com.welritec.mehndidesigns2020offline.utils.Api;
import com.welritec.mehndidesigns2020offline.utils.AppController;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesignListActivity extends BaseActivity {

    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    /**
     * Filled only by the response callback and then handed to AdapterList, so the list shows
     * nothing until a response with images arrives.
     */
    private ArrayList<Items> arrayList;
    public AlertDialog loader;
    /**
     * Defaults to 0 when the extra is missing. Values 1 to 5 choose a title, and any value is
     * appended to the request URL.
     */
    int cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressLint("InflateParams")
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_design_list, null, false);
        // Index 0 makes the inflated content the drawer's first child, ahead of the views the
        // drawer already holds.
        drawer.addView(contentView, 0);

        arrayList = new ArrayList<>();
        // Example: a CAT of 3 gives the title "Hands & Feet designs" and the URL Api.URL followed
        // by "3".
        cat = getIntent().getIntExtra("CAT", 0);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);

        // With 0 or any value above 5, no branch matches and the toolbar keeps its default title.
        if (cat == 1) {
            toolbar.setTitle("Arabic designs");
        } else if (cat == 2) {
            toolbar.setTitle("Bridal designs");
        } else if (cat == 3) {
            toolbar.setTitle("Hands & Feet designs");
        } else if (cat == 4) {
            toolbar.setTitle("Indian designs");
        } else if (cat == 5) {
            toolbar.setTitle("Pakistani designs");
        }

        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Created empty here so that showLoader can give it a view and hideLoader can dismiss it;
        // both rely on this field being set first.
        loader = new AlertDialog.Builder(this).create();

        AdView adView = new AdView(this, "FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The loader is shown before the request is sent so that it covers the whole wait.
        showLoader();
        getApi();

    }

    private void getApi() {

        // Int concatenation: a cat of 2 appends "2" to Api.URL. The body must be a JSON object
        // whose "images" key holds an array.
        StringRequest request = new StringRequest(Request.Method.GET, Api.URL + cat, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Throws JSONException if "images" is missing or is not an array, which leads to
                // the "Loading failed" path.
                JSONArray jsonArray = jsonObject.getJSONArray("images");

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String image = jsonArray.getString(i);
                        Items items = new Items();
                        items.image = image;
                        arrayList.add(items);
                    }
                    hideLoader();
                    // A new adapter is built once per response with the full list.
                    AdapterList adapterList = new AdapterList(DesignListActivity.this, arrayList);
                    recyclerView.setAdapter(adapterList);
                } else {
                    hideLoader();
                    Toast.makeText(DesignListActivity.this, "No Image", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoader();
                Toast.makeText(DesignListActivity.this, "Loading failed", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            hideLoader();
            Toast.makeText(DesignListActivity.this, "Loading failed", Toast.LENGTH_SHORT).show();
        });
        // Queued on the app-wide queue from AppController with the tag "arabic_list", whatever the
        // category.
        AppController.getInstance().addToRequestQueue(request, "arabic_list");
    }

    /**
     * Inflates loading_dialog afresh on each call, sets the message, starts the spinner's
     * animation and shows the dialog. Because it is not cancelable, Back and taps outside do not
     * close it; only hideLoader does.
     */
    public void showLoader() {
        @SuppressLint("InflateParams")
        View loaderView = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
        TextView loadingMsg = loaderView.findViewById(R.id.loadingMsg);
        CircularProgressBar progressBar = loaderView.findViewById(R.id.circularLoading);
        loadingMsg.setText("Please wait...");
        // The cast requires the bar's indeterminate drawable to be a CircularProgressDrawable, or
        // a ClassCastException is thrown.
        CircularProgressDrawable drawable = (CircularProgressDrawable) progressBar.getIndeterminateDrawable();
        drawable.start();
        loader.setView(loaderView);
        loader.setCancelable(false);
        loader.create();
        loader.show();
    }

    /**
     * Dismisses the loader whenever the field is set, even if the dialog is not currently showing.
     */
    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }
}
