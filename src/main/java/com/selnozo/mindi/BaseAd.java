package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of every screen.
 */
public class BaseAd extends AppCompatActivity {

    /**
     * True when the active network is connected. Screens may override it with their own check.
     */
    @SuppressLint("MissingPermission")
    public boolean isInternetConnected() {
        // getSystemService can return null, and the screen then counts as offline instead of
        // failing.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as offline.
        return info != null && info.isConnected();
    }
}
