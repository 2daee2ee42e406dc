/*
 * Runs the game's main menu screen. It shows the player's name, picture, chip total and coin
 * total, and sends each tap to the screen or action it opens. Tapping a deck (1 to 3) opens that
 * deck's sub-mode panel. Choosing H or K mode there picks a boot value from the player's chips and
 * starts a playing screen; deck, mode, boot value and category travel to it through the shared
 * AppData singleton. On creation it starts Firebase and Mobile Ads, tries a Google Play Games
 * sign-in and score upload when online, installs a message handler and starts loading an
 * interstitial ad; after the first layout it records date and install data in Preference. Other
 * screens reach this one through the static handler, which onResume publishes to AppData and
 * onDestroy clears, and through the static interstitial, whose dismissal routes to the screen
 * named by AppData.clickScreen.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.C;
import com.utils.CircularImageView;
import com.utils.Music;
import com.utils.Preference;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that acts as its own click listener for every button bound in DefineIds and as its own
 * checked-change listener for the sound toggle.
 */
public class Dashboard extends BaseAd implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Most recently loaded interstitial. It is set in onAdLoaded and reset to null when the ad is
     * shown, dismissed or fails to load, so a non-null value means an ad is ready to show. Public
     * and static, so other classes can reach it.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Account stored by the silent or interactive sign-in; the leaderboard methods in this class
     * look up the last signed-in account instead of reading this.
     */
    private static GoogleSignInAccount signInAccount;
    /**
     * Set by InitHandler in onCreate and published to myData.handler in onResume; null until
     * onCreate and again after onDestroy, which is the sign that the Dashboard is not open.
     */
    public static Handler handler;
    public static boolean isShowAds = false;

    /**
     * Gate for the picture decode in ShowData: when true, the next ShowData decodes the stored
     * picture once and sets this back to false. onCreate sets it to true; being public static,
     * other classes can set it to force another decode.
     */
    public static boolean isChangeImage = true;

    @SuppressLint("StaticFieldLeak")
    static AppData myData = AppData.getInstance();
    /**
     * Shows the chip total and opens Store when tapped; coinstorebtn1 shows the coin total and
     * opens ConvertChipsToDiamond.
     */
    MagicTextView coinstorebtn;
    public Button coinstorebtn1;
    /**
     * Created in onCreate before any dialog is built; ErrorEvent reads its PSRegular typeface.
     */
    AppFonts fonts;
    Music musicManager;
    MagicTextView profileusernamedashboard;
    ImageView onedeckbtn,twodeckbtn,threedeckbtn,leaderboardbtn,privatetablebtn,feedbackbtn,rateusbtn,minigamesbtn,sharebtn,onedeckmode,twodeckmode,threedeckmode;
    ImageView profilebtnframe;
    CheckBox soundbtn;
    TextView version;
    CircularImageView profilepicimage;
    /**
     * H and K mode buttons, each found inside one of the three sub-mode containers; the number
     * suffix is the deck.
     */
    Button hidemode,hidemode2,hidemode3,kattemode,kattemode2,kattemode3;
    View submodedeckone,submodedecktwo,submodedeckthree;
    public C c = C.getInstance();
    private final String TAG = getClass().getSimpleName();
    Dialog exitDialog = null;
    private final boolean isExitGame = false;
    /**
     * Prefix of the shared text; onClick appends the store page address for this package when
     * sharing.
     */
    String shareMessage = "Join me on world's first Indian Card Game Mindi. https://share.example/app";
    /**
     * Boot value and category picked in the first layout pass: the highest-indexed table costing
     * at most a fifth of the chips. These defaults stay when no table qualifies.
     */
    long bootValue = 500;
    String category ="Fish";
    /**
     * Uptime in milliseconds of the last accepted click, used for the 500 ms debounce in onClick.
     */
    private long mLastClickTime = 0;

    /**
     * Picks a table for a quick game and starts it. With 1500 or more chips, it walks tablevalue
     * from the last index down and takes the first entry whose value times 3 fits the chips; 3L
     * makes the product a long, so a large table value cannot overflow int. Example with
     * tablevalue {"500","1000","2000"} and 4000 chips: index 2 needs 6000 and fails, index 1 needs
     * 3000 and passes, giving boot 1000 with tablename[1]. If no entry fits, the loop ends without
     * starting a game or showing a message.
     */
    private void BootValueCount(int deck, String mode){
         if (Preference.GetChips() >= 1500){
            for (int i = myData.tablevalue.length-1; i >= 0; i--) {
                int value = Integer.parseInt(myData.tablevalue[i]);
                String category = myData.tablename[i];
                boolean affordable = false;
                if (3L * value <= Preference.GetChips()) {
                    myData.bootValue = value;
                    myData.category = category;
                    affordable = true;
                }
                // Breaking right after the launch means only one game starts.
                if (affordable) {
                    PlayNowBtn(deck,mode);
                    break;
                }
            }
        }
        else if (Preference.GetChips() < 1500 && Preference.GetChips() >= 1000){
            myData.bootValue = 500;
            myData.category = myData.tablename[0];
            PlayNowBtn(deck,mode);
        }else{
            // Below 1000 chips no game starts; the out-of-coins popup is shown instead.
            myData.alertdialogpopup(this, true, "You don't have enough coins! Buy Now..!", "Out of Coins");
        }
    }

    @SuppressLint("SetTextI18n")
    private void ChipsTextFormat() {
        if (Preference.GetChips() < 100000) {
            this.coinstorebtn.setText(Preference.GetNumberFormat("" + Preference.GetChips()));
        } else {
            this.coinstorebtn.setText(Preference.NumFormat(Preference.GetChips()));
        }


        if (Preference.getCoins() < 100000) {
            this.coinstorebtn1.setText(Preference.GetNumberFormat("" + Preference.getCoins()));
        } else {
            this.coinstorebtn1.setText(Preference.NumFormat(Preference.getCoins()));
        }

    }


    @SuppressLint("SetTextI18n")
    private void DefineIds() {
        this.profilebtnframe = findViewById(R.id.profilebtnframe);
        this.profilepicimage = findViewById(R.id.profilepicimage);
        this.profileusernamedashboard = findViewById(R.id.profileusernamedashboard);
        this.coinstorebtn = findViewById(R.id.coinstorebtn);
        this.coinstorebtn1 = findViewById(R.id.coinstorebtn1);
        this.soundbtn = findViewById(R.id.soundbtn);
        this.sharebtn = findViewById(R.id.sharebtn);
        this.feedbackbtn = findViewById(R.id.feedbackbtn);
        this.leaderboardbtn = findViewById(R.id.leaderboardbtn);
        this.onedeckbtn = findViewById(R.id.onedeckbtn);
        this.twodeckbtn = findViewById(R.id.twodeckbtn);
        this.threedeckbtn = findViewById(R.id.threedeckbtn);
        this.privatetablebtn = findViewById(R.id.privatetablebtn);
        this.submodedeckone = findViewById(R.id.submodedeckone);
        this.submodedecktwo = findViewById(R.id.submodedecktwo);
        this.submodedeckthree = findViewById(R.id.submodedeckthree);
        // The three sub-mode containers hold views with the same ids, so each lookup is made on
        // its own container; a lookup on the activity would find only the first match.
        this.onedeckmode = this.submodedeckone.findViewById(R.id.submodes);
        this.hidemode = this.submodedeckone.findViewById(R.id.hidemode);
        this.kattemode = this.submodedeckone.findViewById(R.id.kattemode);
        this.twodeckmode = this.submodedecktwo.findViewById(R.id.submodes);
        this.hidemode2 = this.submodedecktwo.findViewById(R.id.hidemode);
        this.kattemode2 = this.submodedecktwo.findViewById(R.id.kattemode);
        this.threedeckmode = this.submodedeckthree.findViewById(R.id.submodes);
        this.hidemode3 = this.submodedeckthree.findViewById(R.id.hidemode);
        this.kattemode3 = this.submodedeckthree.findViewById(R.id.kattemode);
        // The checked state is set before the listener is attached, so restoring the saved setting
        // neither plays a click nor writes the preference back.
        this.soundbtn.setChecked(Preference.GetSound());
        this.soundbtn.setOnCheckedChangeListener(this);
        String  versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.version = findViewById(R.id.version);
        version.setText("" + versionName);
          this.rateusbtn = findViewById(R.id.rateusbtn);
          this.minigamesbtn = findViewById(R.id.minigamesbtn);
          this.profilebtnframe.setOnClickListener(this);
        this.coinstorebtn.setOnClickListener(this);
        this.coinstorebtn1.setOnClickListener(this);
        this.sharebtn.setOnClickListener(this);
        this.feedbackbtn.setOnClickListener(this);
        this.leaderboardbtn.setOnClickListener(this);
        this.onedeckbtn.setOnClickListener(this);
        this.twodeckbtn.setOnClickListener(this);
        this.threedeckbtn.setOnClickListener(this);
        this.privatetablebtn.setOnClickListener(this);
        this.hidemode.setOnClickListener(this);
        this.kattemode.setOnClickListener(this);
        this.hidemode2.setOnClickListener(this);
        this.kattemode2.setOnClickListener(this);
        this.hidemode3.setOnClickListener(this);
        this.kattemode3.setOnClickListener(this);
        this.rateusbtn.setOnClickListener(this);
        this.minigamesbtn.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void ErrorEvent(String ScreenErrorMsg, String ScreenMsgTitle) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);
        // The animation style goes in through the window attributes; requireNonNull throws at once
        // if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView title = dialog.findViewById(R.id.title);
        TextView alertpopupdescription = dialog.findViewById(R.id.alertpopupdescription);
        MagicTextView yesbutton1 = dialog.findViewById(R.id.yesbutton1);
        MagicTextView nobutton2 = dialog.findViewById(R.id.nobutton2);
        title.setTypeface(this.fonts.PSRegular);
        alertpopupdescription.setTypeface(this.fonts.PSRegular);
        yesbutton1.setTypeface(this.fonts.PSRegular);
        nobutton2.setTypeface(this.fonts.PSRegular);
        title.setText("" + ScreenMsgTitle);
        alertpopupdescription.setText("" + ScreenErrorMsg);
        yesbutton1.setText("Ok");
        nobutton2.setVisibility(View.GONE);
        yesbutton1.setOnClickListener(v -> {
            try {
                Music.buttonclick();
                AppData.dismissdialogpopup(dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        nobutton2.setOnClickListener(v -> {
            AppData.dismissdialogpopup(dialog);
            Music.buttonclick();
            if (myData.isnetworkavaliable(Dashboard.this)) {
                Preference.SetisClickedCancel(true);
            }
        });
        // Showing is skipped while the activity is finishing, since its window may be going away.
        if (!isFinishing()) {
            AppData.showdialogpopup(dialog);
        }
    }



    @SuppressLint({"SetTextI18n", "NewApi"})
    private void ExitConfirm() {
        if (this.exitDialog != null) {
            if (this.exitDialog.isShowing()) {
                this.exitDialog.dismiss();
            }
            this.exitDialog = null;
        }
        this.exitDialog = new Dialog(this, R.style.Theme_Transparent);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.alert);
        this.exitDialog.setCancelable(true);
        Objects.requireNonNull(this.exitDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView title = this.exitDialog.findViewById(R.id.title);
        TextView alertpopupdescription =this.exitDialog.findViewById(R.id.alertpopupdescription);
        MagicTextView yesbutton1 = this.exitDialog.findViewById(R.id.yesbutton1);
        MagicTextView nobutton2 = this.exitDialog.findViewById(R.id.nobutton2);
        title.setText("Exit Game");
        nobutton2.setVisibility(View.VISIBLE);
        alertpopupdescription.setText("Are you sure, want to quit game?");
        yesbutton1.setText("Yes");
        nobutton2.setText("No");
        yesbutton1.setOnClickListener(v -> {
            AppData.dismissdialogpopup(this.exitDialog);
            // Yes finishes the activity and then ends the whole process with System.exit(0), so
            // other activities in the task end too.
            finish();
            System.exit(0);
        });
        nobutton2.setOnClickListener(v -> AppData.dismissdialogpopup(this.exitDialog));
        if (!isFinishing() && this.exitDialog.getWindow() != null) {
            // Show without focus first so the dialog keeps the activity's system UI flags
            this.exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.exitDialog.show();
            // After showing, the activity's decor system UI flags are copied onto the dialog's
            // decor. Clearing not-focusable afterwards lets the dialog take focus and key input.
            this.exitDialog.getWindow().getDecorView()
                    .setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            this.exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    @SuppressLint("NewApi")
    private void PlayNowBtn(int deckType,String mode){
        myData.deck=deckType;
        myData.mode=mode;
        Intent intent;
        if (deckType == 3) {
            intent = new Intent(this, Playingsixplayer.class);
        } else {
            intent = new Intent(this, Playing.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }

    @SuppressLint("SetTextI18n")
    private void RefreshProfileData() {
        try {
            if (Preference.GetUserName().length() > 5) {
                this.profileusernamedashboard.setText(Preference.GetUserName().substring(0, 5) + "...");
            } else {
                this.profileusernamedashboard.setText(Preference.GetUserName());
            }
            // A non-empty path is tried with createFromPath; a null result, as for a missing or
            // unreadable file, falls back to SetUserImage.
            if (Preference.GetUserPicture().length() > 0) {
                Drawable image = Drawable.createFromPath(Preference.GetUserPicture());
                if (image != null) {
                    this.profilepicimage.setImageDrawable(image);
                } else {
                    SetUserImage();
                }
            } else {
                SetUserImage();
            }
            // Copies the stored chip count into myData.coins before the labels are formatted.
            myData.coins = Preference.GetChips();

            ChipsTextFormat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the picture. With no stored path it shows the default profile resource; when the
     * file exists it shows the file. Otherwise it clears the stored path, so later calls skip the
     * missing file, and shows the default. Any exception also ends on the default resource.
     */
    private void SetUserImage() {
        try {
            if (Preference.GetUserPicture().equals("")) {
                this.profilepicimage.setImageResource(Preference.getProfile_pic());
                return;
            } else {
                File f = new File(Preference.GetUserPicture());
                if (f.exists()) {
                    Drawable image = Drawable.createFromPath(Preference.GetUserPicture());
                    this.profilepicimage.setImageDrawable(image);
                    return;
                } else {
                    Preference.SetUserPicture("");
                    this.profilepicimage.setImageResource(Preference.getProfile_pic());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.profilepicimage.setImageResource(Preference.getProfile_pic());
            return;
        }
    }

    @SuppressLint("SetTextI18n")
    private void ShowData() {
        if (Preference.GetUserName().length() > 6) {
            this.profileusernamedashboard.setText(Preference.GetUserName().substring(0, 6) + "...");
        } else {
            this.profileusernamedashboard.setText(Preference.GetUserName());
        }
        if (isChangeImage) {
            isChangeImage = false;
            try {
                Bitmap b;
                if (Preference.GetUserPicture().equals("")) {
                    this.profilepicimage.setImageResource(Preference.getProfile_pic());
                } else {
                    b = BitmapFactory.decodeFile(Preference.GetUserPicture());
                    b = Bitmap.createScaledBitmap(b, 256, 256, false);
                    this.profilepicimage.setImageBitmap(b);
                }
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void ShowSubModeFrame(int frame) {
        switch (frame) {
            case 1:
                this.submodedeckone.setVisibility(View.VISIBLE);
                this.submodedecktwo.setVisibility(View.GONE);
                this.submodedeckthree.setVisibility(View.GONE);
                return;
            case 2:
                this.submodedeckone.setVisibility(View.GONE);
                this.submodedecktwo.setVisibility(View.VISIBLE);
                this.submodedeckthree.setVisibility(View.GONE);
                return;
            case 3:
                this.submodedeckone.setVisibility(View.GONE);
                this.submodedecktwo.setVisibility(View.GONE);
                this.submodedeckthree.setVisibility(View.VISIBLE);
                return;

            case 0:
                this.submodedeckone.setVisibility(View.GONE);
                this.submodedecktwo.setVisibility(View.GONE);
                this.submodedeckthree.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Opens a mail chooser for a SENDTO mailto intent addressed to the feedback address. The
     * subject with the app version is added only when the package info could be read.
     */
    private void sendMail() {
       PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
         Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@cardgame.example", null));
        if(pInfo != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "Mindi Android Feedback (Android version" + pInfo.versionName + ")");
        }
        startActivity(Intent.createChooser(intent, "Send Email"));
    }


    @SuppressLint("NewApi")
    private void signInSilently() {

        GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (GoogleSignIn.hasPermissions(googleSignInAccount, signInOption.getScopeArray())) {
            signInAccount = googleSignInAccount;
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOption);
            signInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        signInAccount = task.getResult();
                    } else {
                        // Player will need to sign-in explicitly using via UI
                        startSignInIntent();
                    }
                }
            });
        }
    }

    private void startSignInIntent() {

        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.client_id))
                        .requestScopes(Games.SCOPE_GAMES_LITE)
                        .requestScopes(Games.SCOPE_GAMES)
                        .build());

        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Request code that matches the sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 5000;

    /**
     * Loads one interstitial into the static field and gives a loaded ad a content callback. After
     * dismissal, the callback loads the next ad at once, then routes by myData.clickScreen:
     * "MiniGamesBtn" opens MiniGames, and "Winner" sends message 1002 to Winner.handler when that
     * handler exists. A failed load only counts the failure in c.INcounter and clears the field;
     * no retry is started here.
     */
    public void AdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.

                        c.INcounter = 0;
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "Interstitial Admob onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "Interstitial Admob The ad was dismissed.");
                                mInterstitialAd = null;
                                AdmobInterstitial();
                                if (!myData.clickScreen.equals("")) {
                                    switch (myData.clickScreen){
                                        case "MiniGamesBtn":
                                            Intent intent = new Intent(getApplicationContext(), MiniGames.class);
                                            startActivity(intent);
                                            break;
                                        case "Winner":
                                            Log.e("TAG", "InitHandler: Winner 1111");
                                            if (Winner.handler != null) {
                                                Message msg = new Message();
                                                msg.what = 1002;
                                                Winner.handler.sendMessage(msg);
                                            }
                                            break;
                                    }
                                }
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "Interstitial Admob The ad was shown.");
                            }
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                       c.INcounter++;
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                        Log.i(TAG, "Interstitial Admob onAdFailedToLoad");
                    }
                });

    }


    @Override
    public boolean isInternetConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                signInAccount = task.getResult(ApiException.class);

            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
        if (requestCode == 9004) {
            Log.e(TAG, "onActivityResult: leader board ui request ");
        }

    }

    @Override
    public void onBackPressed() {
        if (exitDialog != null) {
            if (!exitDialog.isShowing()) {
                ExitConfirm();
            }
        } else {
            ExitConfirm();
        }
    }



     @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == this.soundbtn) {
            Music.buttonclick();
            Preference.SetSound(isChecked);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500){
            return;
        }
        if(musicManager == null)
            return;

        mLastClickTime = SystemClock.elapsedRealtime();
        if (v == this.profilebtnframe) {
            Music.buttonclick();
             ShowSubModeFrame(0);
            Intent intent = new Intent(this, Profile.class);
            // Extras passed to Profile: MyProfile true and FromWhere false.
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere",false);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (v == this.coinstorebtn) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            Intent intent = new Intent(this, Store.class);
            intent.putExtra("isDashabord", true);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);

        }else if (v == this.coinstorebtn1) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            Intent intent = new Intent(this, ConvertChipsToDiamond.class);
            intent.putExtra("isConvertChipsToDiamond", true);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
         else if (v == this.sharebtn) {
            try {
                if (isInternetConnected()) {
                    Music.buttonclick();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the message plus this package's store page address.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareMessage + " https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } else {
                    ErrorEvent("No network is available. Please check your network connections.", "No Internet Available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == this.feedbackbtn) {
            if (isInternetConnected()) {
                Music.buttonclick();
                sendMail();
                // After opening the mail chooser, the dashboard finishes itself with a slide-out
                // animation.
                finish();
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            } else {
                ErrorEvent("No network is available. Please check your network connections.", "No Internet Available");
            }
        }  else if (v == this.leaderboardbtn) {
            Music.buttonclick();
            showGooglePlayLeaderBoard();

        }  else if ( v == this.privatetablebtn) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            try {
                startActivity(new Intent(this, Privatetable.class));
                overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ( v == this.onedeckbtn) {
            Music.buttonclick();
            ShowSubModeFrame(1);
            this.submodedeckone.setVisibility(View.VISIBLE);
        }else if ( v == this.twodeckbtn) {
            Music.buttonclick();
            ShowSubModeFrame(2);
            this.submodedecktwo.setVisibility(View.VISIBLE);
        }else if ( v == this.threedeckbtn) {
            Music.buttonclick();
            ShowSubModeFrame(3);
            this.submodedeckthree.setVisibility(View.VISIBLE);
        }
        else if ( v == this.hidemode) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            // Deck 1 in H mode; the other five mode buttons follow the same pattern with deck 1 to
            // 3 and mode H or K.
            BootValueCount(1,"H");
        }else if ( v == this.hidemode2) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            BootValueCount(2,"H");
        }else if ( v == this.hidemode3) {
            Music.buttonclick();
            ShowSubModeFrame(0);
           BootValueCount(3,"H");
        }
        else if ( v == this.kattemode) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            BootValueCount(1,"K");
        }else if ( v == this.kattemode2) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            BootValueCount(2,"K");
        }else if ( v == this.kattemode3) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            BootValueCount(3,"K");
        }else if (v == this.rateusbtn) {
            Music.buttonclick();
            ShowSubModeFrame(0);
            if (isInternetConnected()) {
                // The rating flag is saved before the store opens, whether or not the player goes
                // on to rate.
                Preference.SetRate(true);
                final String appPackageName = getPackageName();
                try {
                    // Tries the store app's market scheme first; if no app handles it,
                    // ActivityNotFoundException falls back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                ErrorEvent("No network is available. Please check your network connections.", "No Internet Available");
            }
        }else  if (v == this.minigamesbtn){
            Music.buttonclick();
            myData.SendFireBaseEvent ("DASHBOARD", "ONCLICK","MINIGAMES");
            // The dismissal callback in AdmobInterstitial also opens MiniGames when clickScreen
            // holds this value; here the screen is started directly.
            myData.clickScreen ="MiniGamesBtn";
            startActivity(new Intent(getApplicationContext(),MiniGames.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fonts = new AppFonts(getAssets());
        myData.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Sign-in and score upload are tried only when a network is connected. The score submit
        // uses the last signed-in account, as the silent sign-in may not have finished yet.
        if (isInternetConnected()) {
            signInSilently();
            Log.e("Sing in","Sign in but internet is not available");
            updateScoreOnLeaderBoard();
        }
        // Makes ShowData in the coming onResume decode the profile picture.
        isChangeImage = true;
        DefineIds();
        InitHandler();
        AdmobInterstitial();

        final ConstraintLayout mainView = findViewById(R.id.conmaindash);
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so this block runs once rather than on every
                // layout.
                mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Once musicManager is set, onClick starts accepting taps.
                musicManager = Music.getInstance(getApplicationContext());
                // Pick the highest table the player can afford five times over
                for (int i = myData.tablevalue.length-1; i >= 0; i--) {
                    long value = Long.parseLong(myData.tablevalue[i]);
                    String category = myData.tablename[i];
                    boolean affordable = false;
                    // value is a long, so 5 * value is computed as a long. Example with tablevalue
                    // {"500","1000","2000"} and 6000 chips: 10000 fails, 5000 passes, so bootValue
                    // becomes 1000 with tablename[1].
                    if (5 * value <= Preference.GetChips()) {
                        bootValue = value;
                        Dashboard.this.category = category;
                        affordable = true;
                    }
                    if (affordable) {
                         break;

                    }
                }

                myData.DbcollectCount = Preference.GetDBCollectCount();
                Calendar calendar = Calendar.getInstance();
                myData.currentDate = calendar.get(Calendar.DATE);
                // Calendar.MONTH counts from 0, so 1 is added; currentDay is the day of the year,
                // 1 to 366.
                myData.currentMonth = calendar.get(Calendar.MONTH)+1;
                myData.currentYear = calendar.get(Calendar.YEAR);
                myData.currentDay = calendar.get(Calendar.DAY_OF_YEAR);

                // An install day of 0 is treated as a first run: the install day and year, the DB
                // collected flag and the DB date are recorded once.
                if (Preference.GetInstallday() == 0) {
                    Preference.SetInstallday(myData.currentDay);
                    Preference.SetInstallyear(myData.currentYear);
                    Preference.SetDBcollected(true);
                    Preference.SetDBDate(myData.currentDate);
                }

                // The stored date is only the day of the month, so it is rewritten whenever that
                // number changes.
                if (myData.currentDate != Preference.GetDate()) {
                    Preference.SetDate(myData.currentDate);
                }
            }
        });
        // A negative stored coin count is reset to 0 and shown as 0; this relies on DefineIds
        // having already bound coinstorebtn1.
        if (Preference.getCoins() < 0){
            this.coinstorebtn1.setText("0");
            Preference.setCoins(0);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            myData.isApprunning = false;

            this.findViewById(R.id.coinstorebtn).setBackgroundResource(0);
            this.findViewById(R.id.coinstorebtn1).setBackgroundResource(0);
            this.sharebtn.setImageResource(0);
            this.feedbackbtn.setImageResource(0);
            this.profilepicimage.setImageResource(0);
            this.profilepicimage.setImageDrawable(null);
            this.profilepicimage.destroyBitmap();
            this.profilepicimage.setImageBitmap(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        handler = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        try {
            AppData.setContext(this);
            ShowData();
            myData.handler = handler;
            try {
                RefreshProfileData();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

        @SuppressLint("VisibleForTests")
    public void showGooglePlayLeaderBoard() {
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);

        try {
            if (lastAccount != null) {
                Games.getLeaderboardsClient(Dashboard.this, lastAccount)
                        .getLeaderboardIntent(getString(R.string.leaderboard_high_score))
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                startActivityForResult(intent, 9004);

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                            }
                        });
            } else {
                Log.e("TUT", "no last sign in. Not getting leaderboard client.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @SuppressLint("VisibleForTests")
    public void updateScoreOnLeaderBoard() {
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);

        try {
            if (lastAccount != null) {
                Games.getLeaderboardsClient(Dashboard.this, lastAccount)
                        .submitScore(getString(R.string.leaderboard_high_score), Preference.GetChips());
            } else {
                Log.e("TUT", "no last sign in. Not getting leaderboard client.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    //region Handler
    private void InitHandler() {
        // Created on the main thread in onCreate, so messages run on the UI thread. Code 9965
        // reformats the chip and coin labels. Code 1005 clicks hidemode2, which passes through
        // onClick's debounce and starts a deck 2 H game via BootValueCount. Code 2009 with arg1
        // equal to 1 shows the out-of-coins popup.
        handler = new Handler(msg -> {
            if (msg.what == 9965) {
                ChipsTextFormat();
            }
            if (msg.what == 1005) {
                hidemode2.performClick();
            }
            switch (msg.what) {
                case 2009:
                    if (msg.arg1 == 1) {
                        myData.alertdialogpopup(Dashboard.this, true, "You don't have enough coins! Buy Now..!", "Out of Coins");
                    }
                    break;


                case 2032:
                    try {
                        // For 2032, the text of msg.obj must be JSON with a data object holding
                        // uid and un; a parse error or missing key is printed and no dialog
                        // appears. When uid equals this player's id, the out-of-coins popup is
                        // shown; otherwise a message names user un.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject dataobj = jsonObject.getJSONObject("data");

                        if(dataobj.getString("uid").equals(Preference.GetId())){
                            myData.alertdialogpopup(Dashboard.this, true, "You don't have enough coins! Buy Now..!", "Out of Coins");
                        }else{
                            ErrorEvent(dataobj.getString("un")+ " don't have enough coins! Buy Now..!","Out of Coins");
                        }
                     } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        });

        }
        //endregion



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }
}
