/*
 * Home screen with five category buttons that open DesignListActivity with a "CAT" extra: Arabic
 * 1, Bridal 2, Hands 3, Indian 4, Pakistani 5. onCreate puts its layout into the inherited drawer,
 * marks the home navigation item as checked and gets the ConnectivityManager. It then asks for any
 * storage permissions not yet granted, adds a banner and wires the buttons. On each tap, a
 * connected mobile or Wi-Fi network opens the list. Otherwise, a disconnected network shows an
 * alert through showAlertDialog that cannot be cancelled.
 */
package com.welritec.mehndidesigns2020offline.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welritec.mehndidesigns2020offline.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    Button btnArabic, btnPakistan, btnIndian, btnHand, btnBridal;
    /**
     * Looked up once in onCreate; if it is null, every category button ignores taps.
     */
    ConnectivityManager conMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressLint("InflateParams")
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_main, null, false);
        drawer.addView(contentView, 0);
        // Highlights the home entry so the drawer shows which screen is open.
        navigationView.setCheckedItem(R.id.nav_home);

        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The returned boolean is ignored, so the screen carries on whether or not the permissions
        // are granted.
        checkAndRequestPermissions();

        AdView adView = new AdView(this, "FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        btnArabic = findViewById(R.id.btn_arabic);
        btnPakistan = findViewById(R.id.btn_pakistani);
        btnIndian = findViewById(R.id.btn_indian);
        btnBridal = findViewById(R.id.btn_bridal);
        btnHand = findViewById(R.id.btn_hand);

        // Opens category 1, the Arabic designs.
        btnArabic.setOnClickListener(v -> {
            // If mobile data is connected, the Wi-Fi state is not checked. If neither network is
            // CONNECTED or DISCONNECTED, for example CONNECTING, the tap does nothing.
            if (conMgr != null) {
                NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo netInfo2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // && binds tighter than ||, so this reads as "mobile connected OR Wi-Fi
                // connected", with each state read only after its own null check.
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    startActivity(new Intent(this, DesignListActivity.class).putExtra("CAT", 1));
                } else if (netInfo != null && netInfo.getState() == NetworkInfo.State.DISCONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.DISCONNECTED) {
                    // Reached only when neither network is connected and at least one reports
                    // DISCONNECTED.
                    showAlertDialog(MainActivity.this, "No Internet Connection!", "Please Connect to Internet to Use This Application");
                }
            }
        });

        // Same network check as the Arabic button, opening category 2.
        btnBridal.setOnClickListener(v -> {
            if (conMgr != null) {
                NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo netInfo2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    startActivity(new Intent(this, DesignListActivity.class).putExtra("CAT", 2));
                } else if (netInfo != null && netInfo.getState() == NetworkInfo.State.DISCONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.DISCONNECTED) {
                    showAlertDialog(MainActivity.this, "No Internet Connection!", "Please Connect to Internet to Use This Application");
                }
            }
        });

        // Same check, opening category 3. Inside the lambda, MainActivity.this and this refer to
        // the same activity.
        btnHand.setOnClickListener(v -> {
            if (conMgr != null) {
                NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo netInfo2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    startActivity(new Intent(MainActivity.this, DesignListActivity.class).putExtra("CAT", 3));
                } else if (netInfo != null && netInfo.getState() == NetworkInfo.State.DISCONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.DISCONNECTED) {
                    showAlertDialog(MainActivity.this, "No Internet Connection!", "Please Connect to Internet to Use This Application");
                }
            }
        });

        // Same check, opening category 4.
        btnIndian.setOnClickListener(v -> {
            if (conMgr != null) {
                NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo netInfo2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    startActivity(new Intent(MainActivity.this, DesignListActivity.class).putExtra("CAT", 4));
                } else if (netInfo != null && netInfo.getState() == NetworkInfo.State.DISCONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.DISCONNECTED) {
                    showAlertDialog(MainActivity.this, "No Internet Connection!", "Please Connect to Internet to Use This Application");
                }
            }
        });

        // Same check, opening category 5.
        btnPakistan.setOnClickListener(v -> {
            if (conMgr != null) {
                NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo netInfo2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    startActivity(new Intent(MainActivity.this, DesignListActivity.class).putExtra("CAT", 5));
                } else if (netInfo != null && netInfo.getState() == NetworkInfo.State.DISCONNECTED || netInfo2 != null && netInfo2.getState() == NetworkInfo.State.DISCONNECTED) {
                    showAlertDialog(MainActivity.this, "No Internet Connection!", "Please Connect to Internet to Use This Application");
                }
            }
        });
    }

    /**
     * Adds each of the read and write storage permissions that is not yet granted to a list. If
     * the list is not empty, it requests all of them in one call with request code 6 and returns
     * false; it returns true only when both are already granted. Example: read granted and write
     * denied requests only WRITE_EXTERNAL_STORAGE and returns false.
     */
    private boolean checkAndRequestPermissions() {

        int permissionReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // toArray with a zero-length array returns a new array sized to the list.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), 6);
            return false;
        }
        return true;
    }

    /**
     * Builds and shows an alert with the error icon. Because it is not cancelable, the OK button
     * is the only way to close it.
     */
    public void showAlertDialog(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon(R.drawable.error);
        alertDialog.setCancelable(false);
        // This setButton(CharSequence, listener) overload adds the dialog's single button, which
        // cancels the dialog.
        alertDialog.setButton("OK", (dialog, which) -> {
            alertDialog.cancel();
        });
        alertDialog.show();
    }
}
