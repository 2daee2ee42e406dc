/*
 * Runs the startup screen. It blocks touches, lets only one instance proceed through a flag on the
 * shared AppData singleton, and fills AppData with the display size, day of month, device ID and
 * app version. After 500 ms it opens Dashboard and finishes itself.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.Music;

import java.util.Calendar;

public class Login extends BaseAd {
    AppData myData = AppData.getInstance();
    Music musicManager;
    AppFonts fonts;

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Keeps the window from receiving touches during the short delay before Dashboard opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        fonts = new AppFonts(getAssets());
        // A second launch while the flag is set finishes at once and returns, so none of the setup
        // below runs again.
        if (!myData.isApprunning) {
            myData.isApprunning = true;
        } else{
            finish();
            return;
        }
        myData.calculatedisplaysize(this);
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.DATE is the day of the month, from 1 to 31.
            myData.currentDay = calendar.get(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        musicManager = Music.getInstance(getApplicationContext());
        myData.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Stays null if the lookup fails, and then the version fields in AppData are left as they
        // were.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            myData.version = pInfo.versionName;
            // Combines the major version and the version code into one long value.
            myData.versioncode = PackageInfoCompat.getLongVersionCode(pInfo);
        }
        openDashBoardWithDelay();
    }

    private void openDashBoardWithDelay() {
        // The no-argument Handler posts to the looper of the calling thread, here the main thread
        // running onCreate.
        new Handler().postDelayed(() -> {
            Intent dash = new Intent(Login.this, Dashboard.class);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            startActivity(dash);
            // Finishing removes this screen, so back from Dashboard does not return to it.
            finish();
        }, 500);
    }
    @Override
    public void finish() {
        super.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
