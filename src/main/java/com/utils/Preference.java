/*
 * Serves as the app's Application class and as a static store of user settings and counters.
 * onCreate opens the private "Mindi" SharedPreferences, keeps the context in a static field,
 * starts Firebase, Utils and analytics, and clears all notifications whenever an activity stops or
 * is destroyed. It also sets a foreground/background flag from an app status listener. The static
 * getters and setters each read or write one key with its own default, and every setter saves with
 * apply. Because preferences is set only in onCreate, any accessor called before then throws. The
 * formatting helpers turn chip counts into grouped digits or short forms ending in T, B or M.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.selnozo.mindi.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class Preference extends MultiDexApplication {

    @SuppressLint("StaticFieldLeak")
    public static AppData myData = AppData.getInstance();
    /**
     * Set by the app status listener registered in onCreate.
     */
    public static boolean isAppInBackground = false;
    /**
     * Null until onCreate opens the "Mindi" file; every accessor below depends on it.
     */
    static SharedPreferences preferences;
    @SuppressLint("StaticFieldLeak")
    public static Context Pref_Context;

    // Get chips from shared preference
    public static long GetChips() {
        // On a first launch with no stored value, the player starts with 100000 chips.
        return preferences.getLong("CHIPS", 100000);
    }

    // Set Chips to shared preference
    public static void SetChips(long Chips) {
        // apply writes to disk asynchronously, but the next read already sees the new value.
        preferences.edit().putLong("CHIPS", Chips).apply();
    }

    // Get Name from shared preference
    public static String GetUserName() {
        return preferences.getString("USER_NAME", "User");
    }

    // Set Name to shared preference
    public static void SetUserName(String UserName) {
        preferences.edit().putString("USER_NAME", UserName).apply();
    }

    // Get user picture from shared preference
    public static String GetUserPicture() {
        return preferences.getString("USER_PICTURE", "");
    }

    // Set user picture to shared preference
    public static void SetUserPicture(String UserPic) {
        preferences.edit().putString("USER_PICTURE", UserPic).apply();
    }

    public static void SetDBcollected(boolean value) {
        preferences.edit().putBoolean("SetDBcollected", value).apply();
    }

    public static int GetDBCollectCount() {
        return preferences.getInt("DB_COLLECT_COUNT", 0);
    }

    public static void SetDBDate(int value) {
        preferences.edit().putInt("DB_DATE", value).apply();
    }

    public static int GetDate() {
        return preferences.getInt("DATE", 0);
    }

    public static void SetDate(int Value) {
        preferences.edit().putInt("DATE", Value).apply();
    }

    public static String GetId() {
        // Without a stored ID, the fixed default string is returned.
        return preferences.getString("ID", "ifjaffiggb8888");
    }

    public static void SetId(String value) {
        preferences.edit().putString("ID", value).apply();
    }

    public static int GetGameWin() {
        return preferences.getInt("GAME_WIN", 0);
    }

    public static void SetGameWin(int Value) {
        preferences.edit().putInt("GAME_WIN", Value).apply();
    }

    public static int GetGameLost() {
        return preferences.getInt("GAME_LOST", 0);
    }

    public static void SetGameLost(int Value) {
        preferences.edit().putInt("GAME_LOST", Value).apply();
    }

    // Get sound from shared preference
    public static boolean GetSound() {
        // Sound stays on until it is set off; Music checks this before each play.
        return preferences.getBoolean("SOUND", true);
    }

    // Set sound to shared preference
    public static void SetSound(boolean value) {
        preferences.edit().putBoolean("SOUND", value).apply();
    }

    // Get rate from shared preference
    public static boolean GetRate() {
        return preferences.getBoolean("RATE", false);
    }

    // Set rate to shared preference
    public static void SetRate(boolean value) {
        preferences.edit().putBoolean("RATE", value).apply();
    }

    // Get rate never from shared preference
    public static boolean GetIsRateNever() {
        return preferences.getBoolean("RATE_NEVER", false);
    }

    // Set rate never to shared preference
    public static void SetIsRateNever(boolean value) {
        preferences.edit().putBoolean("RATE_NEVER", value).apply();
    }

    public static int GetContinue2Win() {
        return preferences.getInt("GAME2_WIN", 0);
    }

    public static void SetContinue2Win(int d2Value) {
        preferences.edit().putInt("GAME2_WIN", d2Value).apply();
    }

    public static int GetInstallday() {
        return preferences.getInt("INSTALL_DAY", 0);
    }

    public static void SetInstallday(int Value) {
        preferences.edit().putInt("INSTALL_DAY", Value).apply();
    }

    public static void SetInstallyear(int Value) {
        preferences.edit().putInt("INSTALL_YEAR", Value).apply();
    }

    public static boolean GetIsPurchaseRemoveADS() {
        boolean value = preferences.getBoolean("PURCHASE_REMOVEADS", false);
        return value;
    }

    public static void SetIsPurchaseRemoveADS(boolean value) {
        if (value) {
            GetIsPurchaseRemoveADS();
        }
        preferences.edit().putBoolean("PURCHASE_REMOVEADS", value).apply();
    }

    public static void SetisClickedCancel(boolean value) {
        preferences.edit().putBoolean("IsClickedCancel", value).apply();
    }

    /**
     * A null input or the text "null" gives "0". Otherwise the text is parsed as a long and
     * grouped in US style, so "1234567" becomes "1,234,567". Text that is not a whole number makes
     * Long.valueOf throw, and the exception reaches the caller.
     */
    public static String GetNumberFormat(String number) {
        String formatedNumber = "0";
        if (number != null && !number.equals("null")) {

            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

            formatedNumber = numberFormat.format(Long.valueOf(number));
        }
        return formatedNumber;
    }

    public static String GetShortName(String fullName) {
        try {
            // Splits on runs of whitespace, so "Alpha   Beta Gamma" becomes "Alpha B.".
            String[] fullnameArray = fullName.split("\\s+");
            String firstName = fullnameArray[0];
            if (fullnameArray.length >= 2) {
                firstName += " " + fullnameArray[1].charAt(0) + ".";
            }
            return firstName;
        } catch (Exception e) {
            // A null name fails here and is returned unchanged.
            e.printStackTrace();
        }
        return fullName;
    }

    @SuppressLint("StaticFieldLeak")
    public static String NumFormat(long value) {
        double chipToConvert = 0;
        String chipNameType = "";

        try {
            if (value >= 1000000000000L) {

                chipToConvert = value / 1000000000000.0;


                chipNameType = " T";
            } else if (value >= 1000000000L) {

                chipToConvert = value / 1000000000.0;

                chipNameType = " B";
            } else if (value >= 1000000L) {

                chipToConvert = value / 1000000.0;

                chipNameType = " M";
            } else {
                return GetNumberFormat(value + "");
            }

            // True only when the scaled value is whole, so 3000000 gives 3.0 and returns "3 M".
            if (((chipToConvert * 10) % 10) == 0) {
                return ((int) chipToConvert) + chipNameType;
            } else {

                String[] parts = String.valueOf(chipToConvert).split("\\.");
                String returnValue;
                if (parts.length >= 1) {
                    try {
                        // If the first decimal digit is 0, the decimals are dropped, so 1050000
                        // gives 1.05 and "1 M". Otherwise the value is rounded to two places, so
                        // 2500000 gives "2.5 M" and 1234567 gives 1.234567, rounded to "1.23 M".
                        returnValue = parts[1].substring(0, 1).equalsIgnoreCase("0") ? ((int) chipToConvert + chipNameType) : (RoundTo2Decimals(chipToConvert) + chipNameType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        returnValue = RoundTo2Decimals(chipToConvert) + chipNameType;
                    }
                } else {
                    returnValue = RoundTo2Decimals(chipToConvert) + chipNameType;
                }
                return returnValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the plain digits, with no grouping or suffix.
            return value + "";
        }
    }

    /**
     * The pattern keeps at most two decimals and drops trailing zeros, so 2.567 gives 2.57 and 2.5
     * stays 2.5.
     */
    public static double RoundTo2Decimals(double val) {
        // US symbols give the '.' that parseDouble reads, whatever the device's locale.
        DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df2.format(val));
    }

    public static Context getContext() {
        return Pref_Context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load during the
        // rest of startup.
        MultiDex.install(this);
    }

    public static long getCoins() {
        // A separate key from CHIPS, with its own default of 10.
        return preferences.getLong("coins", 10);
    }

    public static void setCoins(long coins) {
        preferences.edit().putLong("coins", coins).apply();
    }

    public static int getLaunchCount() {
        return preferences.getInt("LAUNCH_COUNT", 0);
    }

    public static boolean isPushNotificationEnabled() {
        return preferences.getBoolean("PushNotifications", true);
    }

    public static int getTotalLaunchCount() {
        return preferences.getInt("TOTAL_LAUNCH_COUNT", 0);
    }

    public static int getGameExitCount() {
        return preferences.getInt("EXIT_COUNT", 0);
    }

    public static void setLaunchCount(int value) {
        preferences.edit().putInt("LAUNCH_COUNT", value).apply();
    }

    public static void setGameExitCount(int value) {
        preferences.edit().putInt("EXIT_COUNT", value).apply();
    }

    public static void setTotalLaunchCount(int value) {
        preferences.edit().putInt("TOTAL_LAUNCH_COUNT", value).apply();
    }

    public static int getProfile_pic() {
        // Holds a drawable resource ID; the default avatar is returned when none is saved.
        return preferences.getInt("AVATR_IMAGE", R.drawable.default_avatar);
    }

    public static void setFcmToken(String token) {
        preferences.edit().putString("fcm_token", token).apply();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any static accessor is used, since they all read and write through this
        // object.
        preferences = getSharedPreferences("Mindi",
                Context.MODE_PRIVATE);
        // The application itself, which lives as long as the process.
        Pref_Context = this;
        FirebaseApp.initializeApp(this);
        Utils.init(this);
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
        // Shared through AppData so other classes reach the same FireBaseEvents object.
        AppData.getInstance().fireBaseEvents = FireBaseEvents.getInstance(this);

        try {
            // Only the stopped and destroyed callbacks do anything. Each clears all of this app's
            // notifications, including those posted by the messaging service, whenever any
            // activity stops or is destroyed.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (null != notificationManager) {
                            notificationManager.cancelAll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (null != notificationManager) {
                        notificationManager.cancelAll();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets isAppInBackground from the foreground and background callbacks of a listener
        // registered under the tag "Ad".
        AppUtils.registerAppStatusChangedListener("Ad", new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                isAppInBackground = false;
            }

            @Override
            public void onBackground() {
                isAppInBackground = true;
            }
        });
    }

}
