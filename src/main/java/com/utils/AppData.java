/*
 * Holds app-wide game state and helpers on one lazily created singleton. The helpers scale a
 * 1280x720 design layout to the real screen, format numbers for the en-IN locale, check the
 * network, show and dismiss dialogs, load a leaderboard from assets, clear drawables from view
 * trees and log Firebase events. Shared state lives on the instance: screen sizes, coins, boot and
 * table values, and flags. The static Activity `mContext` is also shared. Call
 * `calculatedisplaysize` before the scaling helpers, and `setContext` before `getPlayerList`,
 * because the asset read goes through `mContext`. Dialog builders pass their Dialog to
 * `showdialogpopup` or `showalertdialog`, and buttons close it through `dismissdialogpopup` or
 * `dismiss`.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnozo.mindi.MagicTextView;
import com.selnozo.mindi.R;
import com.selnozo.mindi.Store;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class AppData
{
    @SuppressLint("StaticFieldLeak")
    public static Activity mContext ;
    @SuppressLint("StaticFieldLeak")
    public static AppData instance = null;
    public FirebaseAnalytics mFirebaseAnalytics;
    public final int seteasygamecounter = 5;
    public boolean GAMERESULTSOUND=true;
    public Handler handler;
    FireBaseEvents fireBaseEvents;
    private Dialog rateus;
    public String clickScreen="";
    public long versioncode;
    public String version;
    public long coins;
    public String  numberofplayer ="4";
    public boolean isApprunning =false;
    public String image="";
    public boolean isallowopenrateus =false;
    /**
     * Static, so it is shared across all code, and every `dismissdialogpopup` call resets it to
     * false.
     */
    public static boolean isVideoPopOpen;
    private Animation touchAnimation;
    public int currentDay = 0;
    public int DbcollectCount = 0;
    public int currentMonth = 0;
    public int currentYear = 0;
    public int currentDate = 0;
    public long chipbeforeplay =0;
    public long lostcoins =0;
    public int bonuscounter=0;
    public long totalbootvalue =0;
    public  int deck=1;
    public long bootValue = 0;
    public String category = "Begin";
    public String mode = "H";

    /**
     * Creates the instance only when none exists, so repeated calls return the same object.
     */
    public static AppData getInstance()
    {
        if (instance == null)
        {
            instance = new AppData();
        }

        // Runs on every call and installs a permit-all StrictMode policy on whichever thread calls
        // `getInstance`.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        return instance;
    }

    /**
     * Must be called before any method that reads `mContext`.
     */
    public static void setContext(Activity activity) {
        mContext = activity;
    }

    /**
     * After `calculatedisplaysize` these hold the fitted 16:9 area. They are not the full screen
     * size.
     */
    public int Height = 0;
    public int Width = 0;

    /**
     * Scales a size from a 1280-wide design to the fitted width. For example, Width 1920 and size
     * 40 give 1920*40/1280 = 60.
     */
    public float getSize(float size)
    {
        // Before `calculatedisplaysize` has run, Width is 0. Substituting 1280 makes the method
        // return `size` unchanged.
        if (Width == 0)
        {
            Width = 1280;
        }

        return (((float) Width) * size) / 1280.0F;
    }

    /**
     * Scales from a 720-high design using integer math, so the result is truncated. For example,
     * Height 1080 and size 100 give 150. Height 0 gives 0.
     */
    public int getHeight(int size) {
        return (Height * size) / 720;
    }

    /**
     * Performs the same computation as `getHeight`.
     */
    public int getheight1(int size) {
        return (Height * size) / 720;
    }
    /**
     * Formats a whole number given as a string, using en-IN currency formatting with the symbol
     * blanked out. The fraction part is then cut at the first "." and all whitespace is removed.
     * For example, "1500" gives "1,500".
     */
    public static String getindiannumformat(String value)
    {
        // BigInteger handles values too large for a long. A non-numeric or empty string throws
        // NumberFormatException to the caller.
        BigInteger bigIntegerValue = new BigInteger(value);
        DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        DecimalFormatSymbols symbols = myFormatter.getDecimalFormatSymbols();
        // Blanking the currency symbol leaves only digits, separators and decimals in the
        // formatted text.
        symbols.setCurrencySymbol("");
        myFormatter.setDecimalFormatSymbols(symbols);
        return myFormatter.format(bigIntegerValue).split(Pattern.quote("."))[0].replaceAll("\\s+", "");
    }
    /**
     * Hold the full landscape screen size before it is fitted to 16:9.
     */
    public int SHeight ;
    public  int SWidth ;


    @SuppressLint("NewApi")
    public static Point getrealscreensize(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = null;

        if (windowManager != null)
        {
            display = windowManager.getDefaultDisplay();
        }

        Point point = new Point();

        if (display != null)
        {
            display.getRealSize(point);
        }

        return point;
    }

    /**
     * Sets `Width` and `Height` to the largest 16:9 area that fits the landscape screen. It also
     * keeps the full size in `SWidth` and `SHeight`.
     */
    public void calculatedisplaysize(Context context)
    {
        Point point = getrealscreensize(context);
        Width = point.x;
        Height = point.y;

        // Swaps the values so that width is always the longer side. For example, a portrait
        // 1080x2400 becomes 2400x1080.
        if (Height > Width)
        {
            Height = Width;
            Width = point.y;
        }

        // These are saved before fitting, so callers can still read the full screen size.
        SWidth = Width;
        SHeight = Height;
        // Fit a 16:9 area inside the landscape screen
        int d = (int) (Width * 0.5625);

        // `d` is the height a 16:9 area would need at the full width. For 2400x1080, d = 1350,
        // which exceeds 1080, so the width is reduced instead.
        if (d > Height)
        {
            // Keeps the full height and narrows the width to 16:9. Height 1080 gives 1080*1280/720
            // = 1920.
            Width = (int) (Height * (1280.0 / 720.0));
        }
        else
        {
            Height = d;
        }
        // Copies the fitted width into `C.getInstance().width`.
        C.getInstance().width = Width;
    }

    @SuppressLint("MissingPermission")
    public boolean isnetworkavaliable(Context activity)
    {
        if(activity==null)
        {
            return false;
        }

        NetworkInfo info;

        try
        {
            info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            info = null;
        }

        return info != null && info.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Drawable ids for opponent avatars, picked by index.
     */
    public int[] opponentuserimg =
            new int[]{
                    R.drawable.user1,R.drawable.user2,R.drawable.user3,R.drawable.user4,
                    R.drawable.user5, R.drawable.user6, R.drawable.user7,R.drawable.user8,
                    R.drawable.user9, R.drawable.user10,R.drawable.user11,R.drawable.user12,
                    R.drawable.user13,R.drawable.user14,R.drawable.user15,R.drawable.user16,
                    R.drawable.user17,R.drawable.user18,R.drawable.user19,R.drawable.user20,
                    R.drawable.user21,R.drawable.user22,R.drawable.user23,R.drawable.user24,
                    R.drawable.user25,R.drawable.user26,R.drawable.user27,R.drawable.user28,
                    R.drawable.user29,R.drawable.user30,R.drawable.user31,R.drawable.user32,
                    R.drawable.user33,R.drawable.user34,R.drawable.user35,R.drawable.user36,
                    R.drawable.user37,R.drawable.user38,R.drawable.user39,R.drawable.user40,
                    R.drawable.user41,R.drawable.user42,R.drawable.user43,R.drawable.user44,
                    R.drawable.user45,R.drawable.user46,R.drawable.user47,R.drawable.user48,
                    R.drawable.user49,R.drawable.user50,R.drawable.user51,R.drawable.user52,
                    R.drawable.user53,R.drawable.user54,R.drawable.user55,R.drawable.user56,
                    R.drawable.user57,R.drawable.user58,R.drawable.user59,R.drawable.user60,
                    R.drawable.user61,R.drawable.user62,R.drawable.user63,R.drawable.user64,
                    R.drawable.user65,R.drawable.user66,R.drawable.user67,R.drawable.user68,
                    R.drawable.user69,R.drawable.user70,R.drawable.user71,R.drawable.user72,
                    R.drawable.user73,R.drawable.user74,R.drawable.user75,R.drawable.user76,
                    R.drawable.user77,R.drawable.user78,R.drawable.user79,R.drawable.user80,
                    R.drawable.user81,R.drawable.user82,R.drawable.user83,R.drawable.user84,
                    R.drawable.user85,R.drawable.user86,R.drawable.user87,R.drawable.user88,
                    R.drawable.user89,R.drawable.user90,R.drawable.user91,R.drawable.user92,
                    R.drawable.user93,R.drawable.user94,R.drawable.user95,R.drawable.user96,
                    R.drawable.user97,R.drawable.user98,R.drawable.user99,R.drawable.user100,
                    R.drawable.user101,R.drawable.user102,R.drawable.user103,R.drawable.user104,
                    R.drawable.user105,R.drawable.user106,R.drawable.user107,R.drawable.user108,
                    R.drawable.user109,R.drawable.user110,R.drawable.user111,R.drawable.user112,
                    R.drawable.user113,R.drawable.user114,R.drawable.user115,R.drawable.user116,
                    R.drawable.user117,R.drawable.user118,R.drawable.user118
            };

    @SuppressLint("NewApi")
    public static void dismissdialogpopup(Dialog dialog)
    {
        isVideoPopOpen = false;

        try
        {
            // Unwraps the dialog's context to find its Activity. A context that is not a
            // ContextWrapper throws, and the outer catch handles it.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();

            if (context instanceof Activity)
            {
                // Skips dismissal when the Activity is finishing or destroyed, or when the dialog
                // is already hidden.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && dialog.isShowing())
                {
                    try
                    {
                        dialog.dismiss();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // If the base context is not an Activity, there is no lifecycle check, only the
                // `isShowing` test.
                try
                {
                    if (dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void alertdialogpopup(final Activity context, boolean iscoinstore, String message, String title)
    {
        final Dialog dialogalert = new Dialog(context, R.style.Theme_Transparent);
        dialogalert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogalert.setContentView(R.layout.alert);
        dialogalert.setCancelable(false);
        dialogalert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // `Music.getInstance` is called here, before any click handler calls `Music.buttonclick`.
        Music.getInstance(context.getApplicationContext());
        AppFonts appFonts = new AppFonts(context.getAssets());
        TextView text = dialogalert.findViewById(R.id.title);
        TextView textviewdescription = dialogalert.findViewById(R.id.alertpopupdescription);
        MagicTextView yesButton = dialogalert.findViewById(R.id.yesbutton1);
        MagicTextView nobutton = dialogalert.findViewById(R.id.nobutton2);
        ImageView closealert = dialogalert.findViewById(R.id.close);
        text.setTypeface(appFonts.PSRegular);
        textviewdescription.setTypeface(appFonts.PSRegular);
        yesButton.setTypeface(appFonts.PSRegular);
        nobutton.setTypeface(appFonts.PSRegular);
        text.setText("" + title);
        textviewdescription.setText("" + message);
        yesButton.setText("OK");
        nobutton.setVisibility(View.GONE);
        closealert.setVisibility(View.GONE);

        // The `iscoinstore` flag alone controls the close icon and the button label.
        if (iscoinstore) {
            closealert.setVisibility(View.VISIBLE);
            yesButton.setText("Buy coins");

        } else {

            yesButton.setText("OK");
            closealert.setVisibility(View.GONE);
        }

        closealert.setOnClickListener(v ->
        {
            Music.buttonclick();
            dismissdialogpopup(dialogalert);
        });
        // The dialog is dismissed before the Store activity is started, so it does not remain over
        // the next screen.
        yesButton.setOnClickListener(v -> {
            Music.buttonclick();
            dismissdialogpopup(dialogalert);


            // Store receives `isDashabord` set to false.
            if (iscoinstore) {
                Intent intent = new Intent(context, Store.class);
                intent.putExtra("isDashabord",false);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            }
        });
        if (!context.isFinishing()) {
            showdialogpopup(dialogalert);
        }
    }

    @SuppressLint("NewApi")
    public static void showdialogpopup(Dialog dialog)
    {
        try
        {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            // The dialog window is marked not focusable while it is shown. A focused dialog window
            // would otherwise reset the activity's immersive system-UI state.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // The cast assumes the base context is an Activity. If it is not, a ClassCastException
            // is caught by the outer catch and the dialog is not shown.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && !dialog.isShowing())
            {
                try
                {
                    dialog.show();
                    // Copies the Activity's system UI visibility flags onto the dialog's decor
                    // view, so both windows hide or show the system bars alike.
                    dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
                    // Focus is restored only after the flags have been copied, so that touches and
                    // keys reach the dialog.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Parses `tutorial/leader.json` as an array of objects. Each object's `_id`, `un`, `pp`,
     * `chip`, `HP`, `HW` and `BHW` become a map under the keys ID, NAME, IMAGE, chips, played, win
     * and big_won.
     */
    public ArrayList<HashMap<String, String>> getPlayerList()
    {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(loadJSONFromAsset());

            // Each map is added only after all seven keys are read. An object that lacks one stops
            // the loop, and the rows parsed before it are still returned.
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put(ID, array.getJSONObject(i).getString("_id"));
                map.put(NAME, array.getJSONObject(i).getString("un"));
                map.put(IMAGE, array.getJSONObject(i).getString("pp"));
                map.put("chips", array.getJSONObject(i).getString("chip"));
                map.put("played", array.getJSONObject(i).getString("HP"));
                map.put("win", array.getJSONObject(i).getString("HW"));
                map.put("big_won", array.getJSONObject(i).getString("BHW"));
                arrayList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }
    /**
     * Map keys used by `getPlayerList`, so callers can read entries by the same names.
     */
    public String ID="_id",IMAGE="image", NAME="name",DECK="deck";
    @SuppressLint("NewApi")
    private String loadJSONFromAsset() {
        String json =null;
        try {
            AssetManager assetManager = mContext.getAssets();
            InputStream is = assetManager.open("tutorial/leader.json");

            // The buffer size comes from `available()`, and a single `read` fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Walks the tree depth-first, children from last to first. It clears the drawables of leaf
     * views only, so ViewGroups keep their own backgrounds. No view is removed.
     */
    public static void recursiveLoopchildren(ViewGroup parentView) {
        if (parentView == null) {
            return;
        }
        for (int index = parentView.getChildCount() - 1; index >= 0; index--) {
            final View vi = parentView.getChildAt(index);
            // A nested group is recursed into instead of cleared, so its own background stays set.
            if (vi instanceof ViewGroup) {
                recursiveLoopchildren((ViewGroup) vi);
            } else {
                if (vi != null) {
                    try {
                        if (vi instanceof ImageView) {
                            try {
                                ((ImageView) vi).setImageResource(0);
                                ((ImageView) vi).setImageBitmap(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Clears the background of every leaf view, not only ImageViews.
                        vi.setBackgroundResource(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private final List<Integer> adList = new ArrayList<>();
    private int counter = 0;

    public boolean isClickHowToPlay =false;
    public int rateuslogiccounter =0;

    /**
     * Shows the rate-us dialog. Any earlier rate-us dialog is dismissed and discarded first, so at
     * most one instance is held.
     */
    public void rateusdialogpopup(final Activity context)
    {
        Music.getInstance(context);

        if (rateus != null)
        {
            if (rateus.isShowing())
            {
                rateus.dismiss();
            }

            rateus = null;
        }

        rateus = new Dialog(context, R.style.Theme_Transparent);
        rateus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateus.setContentView(R.layout.rateuspopup);

        if (rateus.getWindow() != null)
        {
            rateus.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }

        MagicTextView ratebtn =  rateus.findViewById(R.id.ratenowbtn);
        MagicTextView neverbtn =  rateus.findViewById(R.id.neverbtn);
        // The "never" button is shown only when `Preference.GetRate()` returns true.
        neverbtn.setVisibility(Preference.GetRate() ? View.VISIBLE : View.GONE);

        Button Close = rateus.findViewById(R.id.close);

        Close.setOnClickListener(v -> {
            Music.buttonclick();
            rateus.dismiss();
        });

        neverbtn.setOnClickListener(v -> {
            Music.buttonclick();
            rateus.dismiss();
            // Records the "never" choice and closes the dialog. It does not open the store.
            Preference.SetIsRateNever(true);
        });

        ratebtn.setOnClickListener(v -> {
            Music.buttonclick();
            rateus.dismiss();
            // Marks the app as rated, then opens the Play Store listing built from this app's
            // package name.
            Preference.SetRate(true);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        });

        // A finishing Activity gets no dialog, which avoids showing a window on a closing screen.
        if (!context.isFinishing())
        {
            showalertdialog(context, rateus);
        }
    }

    @SuppressLint("NewApi")
    public void showalertdialog(Activity context, Dialog dialog)
    {
        try
        {
            Context applicationCon = ((ContextWrapper) dialog.getContext()).getBaseContext();

            if (applicationCon instanceof Activity)
            {
                if (!((Activity) applicationCon).isFinishing() && !((Activity) applicationCon).isDestroyed())
                {
                    if (!dialog.isShowing())
                    {
                        try
                        {
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                dialog.show();
                                // The flags come from the `context` argument, not from the
                                // dialog's own base context.
                                dialog.getWindow().getDecorView().setSystemUiVisibility(context.getWindow().getDecorView().getSystemUiVisibility());
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else
            {
                // There is no lifecycle check for a non-Activity base context, only the
                // `isShowing` and window tests.
                try
                {
                    if(!dialog.isShowing())
                    {
                        if (dialog.getWindow() != null)
                        {
                            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            dialog.show();
                            dialog.getWindow().getDecorView().setSystemUiVisibility(context.getWindow().getDecorView().getSystemUiVisibility());
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The touch animation is a lazily created AnimationSet that is reused on every call.
     */
    public void touchDown(View view)
    {
        if (touchAnimation == null)
        {
            touchAnimation = new AnimationSet(false);
        }

        view.startAnimation(touchAnimation);
    }

    /**
     * Table entry values, paired by index with `tablename`. For example, index 0 pairs "500" with
     * "Begin". Both arrays hold eight entries.
     */
    public String[] tablevalue=new String[]
            {
                    "500", "1500", "5000", "25000", "150000", "1500000", "10000000", "100000000"
            };

    /**
     * Some names carry a trailing space, so exact string comparisons against these values must
     * include it.
     */
    public  String[] tablename=new String[]
            {
                    "Begin",
                    "Started ",
                    "Medium ",
                    "High",
                    "Super Star",
                    "Power",
                    "Super Power",
                    "High Power"
            };

    public boolean isopenhukamround =false;
    public String deviceId = "";

    @SuppressLint("MissingPermission")
    public void SendFireBaseEvent(String group_id, String location_id, String content_type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, group_id);
        bundle.putString(FirebaseAnalytics.Param.LOCATION_ID, location_id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);
        try {
            if (mFirebaseAnalytics != null)
            {
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
            else
            {
                // When no analytics instance is set yet, this branch obtains one for
                // `Preference.myData` before logging.
                Preference.myData.mFirebaseAnalytics = FirebaseAnalytics.getInstance (Preference.getContext()) ;
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an event named after `key`, with spaces turned into underscores. For example, "Play
     * Now" becomes "Play_Now". The device id goes in ITEM_ID and the raw key in ITEM_NAME.
     */
    public void firebaseEvents(String key) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + deviceId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
            // Any failure, including one from `sendTrackEvent`, is printed and not propagated.
            fireBaseEvents.sendTrackEvent(bundle, key.replaceAll(" ", "_"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
