/*
 * Base for the drawer screens. onCreate sets the shared layout, makes the toolbar the action bar,
 * links the drawer toggle icon to the drawer and routes navigation taps back here. A tap on home
 * or favourites starts that screen as a new activity, and every tap closes the drawer.
 */
package com.welritec.mehndidesigns2020offline.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.welritec.mehndidesigns2020offline.R;

// The drawer screens: a toolbar over a DrawerLayout whose child at index 0 is each screen's content.
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * getClass gives the runtime subclass, so each screen gets its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    DrawerLayout drawer;
    NavigationView navigationView;
    Toolbar toolbar;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items other than home and favourites only close the drawer.
        if (item.getItemId() == R.id.nav_home) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (item.getItemId() == R.id.nav_favourite) {
            startActivity(new Intent(this, FavouriteActivity.class));
        }
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as selected in the drawer menu.
        return true;
    }
}
