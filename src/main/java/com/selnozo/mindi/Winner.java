/*
 * Shows the end-of-game result screen for a four- or six-player mindi game. It reads the player
 * count, hand totals, per-suit counters and the winner flag from the launching intent, fills the
 * winning and losing panels with names and avatars, and computes the coin amounts shown for each
 * side. onCreate must set winAmount and fonts and read the player count before DefineIds, and
 * DefineIds must run before SetData, because SetData and SetTextSize write into the views
 * DefineIds looks up. A static handler lets other screens close this one (2009) or resume the
 * new-game path after an interstitial ad (1002). Outside the tutorial, leaving sends a message to
 * Playing.handler, or to Playingsixplayer.handler when Playing's is null.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.CircularImageView;
import com.utils.Logger;
import com.utils.Music;
import com.utils.Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Activity that handles its own button clicks; both buttons are registered as listeners in
 * DefineIds.
 */
public class Winner extends BaseAd implements View.OnClickListener {

    /**
     * Static so other screens can post to this one. It is created in InitHandler, copied into
     * myData.handler in onResume and set to null in onDestroy.
     */
    public static Handler handler;
    Group const1group, const2group;
    Music musicManager;
    @SuppressLint("StaticFieldLeak")
    TextView losthathcount, minditxt, handtitletxt, txtmindi1, wonhandcounter, woncoinamount,
            woncoinamount1, woncoinamount2, lostcoinsamount, lostcoinamount1, lostcoinamount2,
            wontitle, losthandtext;
    ImageView coinsgreen, coinsgreen1, coinsgreen2, lostcoins, lostcoin1, lostcoin2, imgmindianim, imgcoatanim,
            plusicon1, plausicon2, plusicon3, plusicon4,
            winneranimation1, winneranimation2, winneranimation3;
    /**
     * Six avatar slots; index i maps to the view id userprofileimage(i+1). SetTextSize gives slots
     * 0 to 2 a green border and slots 3 to 5 a red one, and four-player games leave slots 2 and 5
     * unfilled in SetData.
     */
    CircularImageView[] userprofileimage = new CircularImageView[6];
    TextView[] username = new TextView[6];
    @SuppressLint("StaticFieldLeak")
    MagicTextView exitbtn, newgamebtn;
    /**
     * Four per-suit counters for each side, with ids winnercounter1..4 and lostcounter1..4. The
     * SetData loops and isAllZero expect the mindi arrays to line up with these four slots.
     */
    TextView[] winnercounter = new TextView[4];
    TextView[] lostcounter = new TextView[4];
    /**
     * Cancelled and set to null before each hand-off to the next game and in onDestroy.
     */
    Timer newTimer;
    boolean isTutorial = false;
    AppData myData = AppData.getInstance();
    /**
     * Seconds, multiplied by 1000 for the "time" field of the GS message, so 10 becomes 10000.
     */
    int TimeLeft = 10;
    /**
     * Defaults to 4 and is replaced by the "Player" intent extra. getamountcoins divides by player
     * / 2, which is 2 for four players and 3 for six.
     */
    private int player = 4;
    AppFonts fonts;
    Animation turnAnimation;
    Group const1coin, const2coin, const1groupcoinsgreen, const2groupcoinsgreen;
    /**
     * Read from the WINNER extra. It chooses the win or loss sound in onResume and sets arg1 = 5
     * on the exit message.
     */
    private boolean isMeWinner = false;
    /**
     * True when either side's mindi counters are all zero; it selects the larger coin figure in
     * onCreate.
     */
    private boolean ISMINDICOURTVISIBLE = false;
    /**
     * Stays -1 until onCreate sets it to half of myData.totalbootvalue, so getamountcoins is only
     * meaningful after that.
     */
    private long winAmount = -1;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted click. onClick drops any
     * click that comes within 2000 ms of it.
     */
    private long mLastClickTime = 0;

    /**
     * Binds every view, then applies fonts and borders through SetTextSize. It registers the click
     * listener, hides the extra-seat groups for four players and starts the shared animation on
     * the three winner images. Because it reads player, onCreate must set player from the intent
     * first.
     */
    private void DefineIds() {
        wontitle = findViewById(R.id.wontitle);
        woncoinamount = findViewById(R.id.woncoinamount);
        woncoinamount1 = findViewById(R.id.woncoinamount1);
        woncoinamount2 = findViewById(R.id.woncoinamount2);
        lostcoinsamount = findViewById(R.id.lostcoinsamount);
        lostcoinamount1 = findViewById(R.id.lostcoinamount1);
        lostcoinamount2 = findViewById(R.id.lostcoinamount2);
        minditxt = findViewById(R.id.minditxt);
        txtmindi1 = findViewById(R.id.txtmindi1);
        wonhandcounter = findViewById(R.id.wonhandcounter);
        losthathcount = findViewById(R.id.losthathcount);
        exitbtn = findViewById(R.id.exitbtn);
        newgamebtn = findViewById(R.id.newgamebtn);
        lostcoins = findViewById(R.id.lostcoins);
        lostcoin1 = findViewById(R.id.lostcoin1);
        lostcoin2 = findViewById(R.id.lostcoin2);
        coinsgreen = findViewById(R.id.coinsgreen);
        coinsgreen1 = findViewById(R.id.coinsgreen1);
        coinsgreen2 = findViewById(R.id.coinsgreen2);
        imgmindianim = findViewById(R.id.mindianimationimg);
        imgcoatanim = findViewById(R.id.mindicoattxtanim);
        plusicon1 = findViewById(R.id.plusicon1);
        plausicon2 = findViewById(R.id.plausicon2);
        plusicon3 = findViewById(R.id.plusicon3);
        plusicon4 = findViewById(R.id.plusicon4);
        winneranimation1 = findViewById(R.id.winneranimation1);
        winneranimation2 = findViewById(R.id.winneranimation2);
        winneranimation3 = findViewById(R.id.winneranimation3);

        const1group = findViewById(R.id.const1group);
        const2group = findViewById(R.id.const2group);
        const2coin = findViewById(R.id.const2coin);
        const1coin = findViewById(R.id.const1coin);
        const1groupcoinsgreen = findViewById(R.id.const1groupcoinsgreen);
        const2groupcoinsgreen = findViewById(R.id.const2groupcoinsgreen);
        handtitletxt = findViewById(R.id.handtitletxt);
        losthandtext = findViewById(R.id.losthandtext);


        // The loop covers six seats, but only the first four also fetch counter views. Ids are
        // built by name, so slot 0 looks up winnercounter1 and userprofileimage1.
        for (int slot = 0; slot < 6; slot++) {
            if (slot < 4) {
                winnercounter[slot] = findViewById(getResources().getIdentifier("winnercounter" + (slot + 1), "id", getPackageName()));
                lostcounter[slot] = findViewById(getResources().getIdentifier("lostcounter" + (slot + 1), "id", getPackageName()));
            }
            userprofileimage[slot] = findViewById(getResources().getIdentifier("userprofileimage" + (slot + 1), "id", getPackageName()));
            // Every avatar slot is made visible here, whether or not SetData later fills it.
            userprofileimage[slot].setVisibility(View.VISIBLE);
            username[slot] = findViewById(getResources().getIdentifier("username" + (slot + 1), "id", getPackageName()));
        }
        // Must run after all arrays are filled, because it touches every slot in both loops.
        SetTextSize();
        turnAnimation = AnimationUtils.loadAnimation(this, R.anim.winneruseranimation);
        newgamebtn.setOnClickListener(this);
        exitbtn.setOnClickListener(this);

        // Four-player games hide these groups; six-player games keep them as the layout defines
        // them.
        if (player == 4) {
            const1group.setVisibility(View.GONE);
            const2group.setVisibility(View.GONE);
            const1groupcoinsgreen.setVisibility(View.GONE);
            const2groupcoinsgreen.setVisibility(View.GONE);
        }
        // One Animation instance is shared by all three views, so they play in step.
        winneranimation1.startAnimation(turnAnimation);
        winneranimation2.startAnimation(turnAnimation);
        winneranimation3.startAnimation(turnAnimation);
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    private void SetData(boolean isWinner, int myHand, int opponentHand, int[] myCounter, int[] oppoCounter) {
        try {
            // Unchecked cast of the serialized extra. Entries are read by index, using the
            // myData.NAME and myData.IMAGE keys.
            ArrayList<HashMap<String, String>> MainArray = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("DATA");
            if (isWinner) {
                wonhandcounter.setText(String.valueOf(myHand));
                // Relies on myCounter having at most four entries, one for each counter view.
                for (int suit = 0; suit < myCounter.length; suit++) {
                    winnercounter[suit].setText(String.valueOf(myCounter[suit]));
                }
                losthathcount.setText(String.valueOf(opponentHand));
                for (int suit = 0; suit < oppoCounter.length; suit++) {
                    lostcounter[suit].setText(String.valueOf(oppoCounter[suit]));
                }
                if (player == 4) {
                    // Names longer than five characters are cut to four plus "...", so "Player1"
                    // shows as "Play..." and a five-letter name shows in full.
                    if (Preference.GetUserName().length() > 5) {
                        username[0].setText(Preference.GetUserName().substring(0, 4) + "...");
                    } else {
                        username[0].setText(Preference.GetUserName());
                    }
                    username[1].setText(String.valueOf(Preference.GetShortName(MainArray.get(1).get(myData.NAME))));
                    username[3].setText(String.valueOf(Preference.GetShortName(MainArray.get(0).get(myData.NAME))));
                    username[4].setText(String.valueOf(Preference.GetShortName(MainArray.get(2).get(myData.NAME))));
                    const1group.setVisibility(View.GONE);
                    const2group.setVisibility(View.GONE);
                    const1groupcoinsgreen.setVisibility(View.GONE);
                    const2groupcoinsgreen.setVisibility(View.GONE);

                    try {
                        // An empty stored picture path selects the built-in avatar from
                        // Preference. Otherwise the file is decoded and scaled to 256x256 without
                        // filtering.
                        if (Preference.GetUserPicture().equals("")) {
                            Logger.Print("PROFILE PIC 1 ");
                            userprofileimage[0].setImageResource(Preference.getProfile_pic());

                        } else {
                            Bitmap picture = BitmapFactory.decodeFile(Preference.GetUserPicture());
                            Bitmap bitmapScale = Bitmap.createScaledBitmap(picture, 256, 256, false);
                            userprofileimage[0].setImageBitmap(bitmapScale);
                        }
                        // IMAGE holds a 1-based avatar number, so "1" picks opponentuserimg[0]. A
                        // parse or index failure goes to the catch below and skips the avatars
                        // after it in this block.
                        userprofileimage[1].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(1).get(myData.IMAGE)) - 1]);
                        userprofileimage[3].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(0).get(myData.IMAGE)) - 1]);
                        userprofileimage[4].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(2).get(myData.IMAGE)) - 1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Six-player layout on a win: the user and DATA[1] and DATA[3] fill slots 0 to
                    // 2. DATA[0], DATA[2] and DATA[4] fill slots 3 to 5.
                    if (Preference.GetUserName().length() > 5) {
                        username[0].setText(Preference.GetUserName().substring(0, 4) + "...");
                    } else {
                        username[0].setText(Preference.GetUserName());
                    }
                    username[1].setText(String.valueOf(Preference.GetShortName(MainArray.get(1).get(myData.NAME))));
                    username[2].setText(String.valueOf(Preference.GetShortName(MainArray.get(3).get(myData.NAME))));
                    username[3].setText(String.valueOf(Preference.GetShortName(MainArray.get(0).get(myData.NAME))));
                    username[4].setText(String.valueOf(Preference.GetShortName(MainArray.get(2).get(myData.NAME))));
                    username[5].setText(String.valueOf(Preference.GetShortName(MainArray.get(4).get(myData.NAME))));

                    try {
                        if (Preference.GetUserPicture().equals("")) {
                            Logger.Print("PROFILE PIC 2 ");
                            userprofileimage[0].setImageResource(Preference.getProfile_pic());
                        } else {
                            Bitmap picture = BitmapFactory.decodeFile(Preference.GetUserPicture());
                            Bitmap bitmapScale = Bitmap.createScaledBitmap(picture, 256, 256, false);
                            userprofileimage[0].setImageBitmap(bitmapScale);
                        }
                        userprofileimage[1].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(1).get(myData.IMAGE)) - 1]);
                        userprofileimage[2].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(3).get(myData.IMAGE)) - 1]);
                        userprofileimage[3].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(0).get(myData.IMAGE)) - 1]);
                        userprofileimage[4].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(2).get(myData.IMAGE)) - 1]);
                        userprofileimage[5].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(4).get(myData.IMAGE)) - 1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // On a loss the counters swap sides, so the opponent totals appear under the
                // winning header.
                wonhandcounter.setText(String.valueOf(opponentHand));
                for (int suit = 0; suit < oppoCounter.length; suit++) {
                    winnercounter[suit].setText(String.valueOf(oppoCounter[suit]));
                }
                losthathcount.setText(String.valueOf(myHand));
                for (int suit = 0; suit < myCounter.length; suit++) {
                    lostcounter[suit].setText(String.valueOf(myCounter[suit]));
                }
                if (player == 4) {
                    // The winners from DATA[0] and DATA[2] take slots 0 and 1. The user moves to
                    // slot 3, next to the teammate in DATA[1].
                    username[0].setText(String.valueOf(Preference.GetShortName(MainArray.get(0).get(myData.NAME))));
                    username[1].setText(String.valueOf(Preference.GetShortName(MainArray.get(2).get(myData.NAME))));
                    if (Preference.GetUserName().length() > 5) {
                        username[3].setText(Preference.GetUserName().substring(0, 4) + "...");
                    } else {
                        username[3].setText(Preference.GetUserName());
                    }
                    username[4].setText(String.valueOf(Preference.GetShortName(MainArray.get(1).get(myData.NAME))));
                    const1group.setVisibility(View.GONE);
                    const2group.setVisibility(View.GONE);
                    const1groupcoinsgreen.setVisibility(View.GONE);
                    const2groupcoinsgreen.setVisibility(View.GONE);


                    try {
                        if (Preference.GetUserPicture().equals("")) {
                            Logger.Print("PROFILE PIC 3 ");
                            // On a loss the user's own picture goes to slot 3 instead of slot 0.
                            userprofileimage[3].setImageResource(Preference.getProfile_pic());
                        } else {
                            Bitmap picture = BitmapFactory.decodeFile(Preference.GetUserPicture());
                            Bitmap bitmapScale = Bitmap.createScaledBitmap(picture, 256, 256, false);
                            userprofileimage[3].setImageBitmap(bitmapScale);
                        }
                        userprofileimage[1].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(2).get(myData.IMAGE)) - 1]);
                        userprofileimage[0].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(0).get(myData.IMAGE)) - 1]);
                        userprofileimage[4].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(1).get(myData.IMAGE)) - 1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Six-player layout on a loss: DATA[0], DATA[2] and DATA[4] fill slots 0 to 2.
                    // The user, DATA[1] and DATA[3] fill slots 3 to 5.
                    username[0].setText(String.valueOf(Preference.GetShortName(MainArray.get(0).get(myData.NAME))));
                    username[1].setText(String.valueOf(Preference.GetShortName(MainArray.get(2).get(myData.NAME))));
                    username[2].setText(String.valueOf(Preference.GetShortName(MainArray.get(4).get(myData.NAME))));
                    if (Preference.GetUserName().length() > 5) {
                        username[3].setText(Preference.GetUserName().substring(0, 4) + "...");
                    } else {
                        username[3].setText(Preference.GetUserName());
                    }
                    username[4].setText(String.valueOf(Preference.GetShortName(MainArray.get(1).get(myData.NAME))));
                    username[5].setText(String.valueOf(Preference.GetShortName(MainArray.get(3).get(myData.NAME))));

                    try {
                        if (Preference.GetUserPicture().equals("")) {
                            Logger.Print("PROFILE PIC 4 ");
                            userprofileimage[3].setImageResource(Preference.getProfile_pic());
                        } else {
                            Bitmap picture = BitmapFactory.decodeFile(Preference.GetUserPicture());
                            Bitmap bitmapScale = Bitmap.createScaledBitmap(picture, 256, 256, false);
                            userprofileimage[3].setImageBitmap(bitmapScale);
                        }

                        userprofileimage[2].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(4).get(myData.IMAGE)) - 1]);
                        userprofileimage[1].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(2).get(myData.IMAGE)) - 1]);
                        userprofileimage[0].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(0).get(myData.IMAGE)) - 1]);
                        userprofileimage[4].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(1).get(myData.IMAGE)) - 1]);
                        userprofileimage[5].setImageResource(myData.opponentuserimg[Integer.parseInt(MainArray.get(3).get(myData.IMAGE)) - 1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("ResourceType")
    private void SetTextSize() {
        handtitletxt.setTypeface(fonts.PSRegular);
        losthandtext.setTypeface(fonts.PSRegular);
        for (int slot = 0; slot < username.length; slot++) {
            if (slot < winnercounter.length) {
                winnercounter[slot].setTypeface(fonts.PSRegular);
                lostcounter[slot].setTypeface(fonts.PSRegular);
            }
            try {
                userprofileimage[slot].setBorderWidth((int) myData.getSize(4));
                username[slot].setTypeface(fonts.PSRegular);
                if (slot < 3) {
                    userprofileimage[slot].setBorderColor(getResources().getColor(R.color.green_border));
                }
                if (slot >= 3) {
                    userprofileimage[slot].setBorderColor(getResources().getColor(R.color.red_border));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void SetTutorialData() {
        if (Preference.GetUserName().length() > 5) {
            username[1].setText(Preference.GetUserName().substring(0, 4) + "...");
        } else {
            username[1].setText(Preference.GetUserName());
        }
        username[0].setText(R.string.Ramesh);
        username[3].setText(R.string.Jayesh);
        username[4].setText(R.string.Rakesh);
        const1group.setVisibility(View.GONE);
        const2group.setVisibility(View.GONE);
        const1groupcoinsgreen.setVisibility(View.GONE);
        const2groupcoinsgreen.setVisibility(View.GONE);
        wonhandcounter.setText("9");
        losthathcount.setText("4");
        winnercounter[0].setText("1");
        winnercounter[1].setText("1");
        winnercounter[2].setText("1");
        winnercounter[3].setText("2");
        lostcounter[0].setText("1");
        lostcounter[1].setText("1");
        lostcounter[2].setText("1");
        lostcounter[3].setText("0");

        try {
            if (Preference.GetUserPicture().equals("")) {
                Logger.Print("PROFILE PIC 18 ");
                // The user's picture is chosen by the same empty-path rule as in SetData. The
                // three other seats use the default drawable.
                userprofileimage[1].setImageResource(Preference.getProfile_pic());
            } else {
                Bitmap picture = BitmapFactory.decodeFile(Preference.GetUserPicture());
                Bitmap bitmapScale = Bitmap.createScaledBitmap(picture, 256, 256, false);
                userprofileimage[1].setImageBitmap(bitmapScale);
            }
            userprofileimage[0].setImageResource(R.drawable.userprofilepic);
            userprofileimage[3].setImageResource(R.drawable.userprofilepic);
            userprofileimage[4].setImageResource(R.drawable.userprofilepic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (musicManager != null) {
            musicManager.winsoundstop();
            musicManager.lostsoundstop();
        }
    }

    /**
     * Builds the coin text for one winner. With isMindiCourt true, one team captured no mindi, and
     * the amount is the whole pot split across the team plus one boot. Otherwise it is the team's
     * half of the pot split across the team. For example, with totalbootvalue 1000 and bootValue
     * 100 on four players, winAmount is 500. The isMindiCourt case gives 1000 / 2 + 100 = 600 and
     * the other case gives 500 / 2 = 250. On six players the pot is split three ways with integer
     * division, so 1000 / 3 gives 333.
     */
    public String getamountcoins(boolean isMindiCourt) {
        long amount;
        if (isMindiCourt) {
            // Doubling winAmount restores the full pot, because onCreate set winAmount to half of
            // totalbootvalue.
            amount = (winAmount * 2) / (player / 2) + myData.bootValue;
        } else {
            amount = ((winAmount) / (player / 2));
        }
        String value;
        // Amounts below 10000 use AppData's grouped number format; 10000 and above go through
        // Preference.NumFormat.
        if (amount < 10000) {
            value = AppData.getindiannumformat(String.valueOf(amount));
        } else {
            value = Preference.NumFormat(amount);
        }
        return value;
    }


    @Override
    public void onClick(View clickOn) {
        if ((SystemClock.elapsedRealtime() - this.mLastClickTime) < 2000) {
            return;
        }
        this.mLastClickTime = SystemClock.elapsedRealtime();
        JSONObject MainData;
        if (clickOn == newgamebtn) {
            Music.buttonclick();
            if (isTutorial) {
                Message mess = new Message();
                mess.what = 1005;
                Dashboard.handler.sendMessage(mess);
                finish();
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            } else {
                if (isInternetConnected()) {
                    if (!Preference.GetIsPurchaseRemoveADS()) {
                        myData.clickScreen = "Winner";
                        // The screen is not finished here. Leaving happens when InitHandler's
                        // callback receives 1002.
                        if (Dashboard.mInterstitialAd != null) {
                            Dashboard.mInterstitialAd.show(Winner.this);
                            Log.d("Winner", "The interstitial ad Scoreboard.");
                        } else {
                            try {
                                if (newTimer != null) {
                                    newTimer.cancel();
                                    newTimer = null;
                                }
                                // Builds {"en":"GS","data":{"time":10000}} with the default
                                // TimeLeft and sends it as what 1017. Playingsixplayer receives it
                                // only when Playing.handler is null, and with neither handler set
                                // the screen still finishes.
                                MainData = new JSONObject();
                                MainData.put("time", (TimeLeft) * 1000);
                                JSONObject data = new JSONObject();
                                data.put("data", MainData);
                                data.put("en", "GS");
                                Message msg = new Message();
                                msg.what = 1017;
                                msg.obj = data;
                                if (Playing.handler != null) {
                                    Playing.handler.sendMessage(msg);
                                } else if (Playingsixplayer.handler != null) {
                                    Playingsixplayer.handler.sendMessage(msg);
                                }
                                finish();
                                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Same hand-off as above, taken when the user has bought ad removal.
                        try {
                            if (newTimer != null) {
                                newTimer.cancel();
                                newTimer = null;
                            }
                            MainData = new JSONObject();
                            MainData.put("time", (TimeLeft) * 1000);
                            JSONObject data = new JSONObject();
                            data.put("data", MainData);
                            data.put("en", "GS");
                            Message msg = new Message();
                            msg.what = 1017;
                            msg.obj = data;
                            if (Playing.handler != null) {
                                Playing.handler.sendMessage(msg);
                            } else if (Playingsixplayer.handler != null) {
                                Playingsixplayer.handler.sendMessage(msg);
                            }
                            finish();
                            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Same hand-off again, taken when there is no internet connection, so no ad is
                    // tried.
                    try {
                        if (newTimer != null) {
                            newTimer.cancel();
                            newTimer = null;
                        }
                        MainData = new JSONObject();
                        MainData.put("time", (TimeLeft) * 1000);
                        JSONObject data = new JSONObject();
                        data.put("data", MainData);
                        data.put("en", "GS");
                        Message msg = new Message();
                        msg.what = 1017;
                        msg.obj = data;
                        if (Playing.handler != null) {
                            Playing.handler.sendMessage(msg);
                        } else if (Playingsixplayer.handler != null) {
                            Playingsixplayer.handler.sendMessage(msg);
                        }
                        finish();
                        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Exit sets Dashboard.isShowAds and finishes the screen before notifying the game or
        // Dashboard screen.
        if (clickOn == exitbtn) {
            Music.buttonclick();
            Dashboard.isShowAds = true;
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            if (isTutorial) {
                // In the tutorial a plain Message, with what left at 0, goes to the Dashboard.
                Message msg = new Message();
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.what = 2010;
                if (Playing.handler != null) {
                    // arg1 = 5 marks the user as the winner; on a loss arg1 stays 0.
                    if (isMeWinner && !isTutorial) {
                        msg.arg1 = 5;
                    }
                    Playing.handler.sendMessage(msg);
                } else if (Playingsixplayer.handler != null) {
                    if (isMeWinner && !isTutorial) {
                        msg.arg1 = 5;
                    }
                    Playingsixplayer.handler.sendMessage(msg);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Half the pot, so a totalbootvalue of 1000 gives 500.
        winAmount = this.myData.totalbootvalue / 2;
        setContentView(R.layout.winner);
        fonts = new AppFonts(getAssets());
        musicManager = Music.getInstance(getApplicationContext());
        // Without a "Player" extra, the default of 4 stays.
        if (getIntent().getExtras() != null && getIntent().hasExtra("Player")) {
            player = getIntent().getExtras().getInt("Player");
        }
        DefineIds();
        InitHandler();
        // Counts result screens. The rate dialog opens on a win once the counter passes 3, unless
        // the user opted out, and then the counter resets to 0. After losses it keeps climbing, so
        // the next win past 3 triggers the dialog.
        myData.rateuslogiccounter++;
        if (isTutorial) {
            const2coin.setVisibility(View.INVISIBLE);
            const1coin.setVisibility(View.INVISIBLE);
            const1groupcoinsgreen.setVisibility(View.INVISIBLE);
            const2groupcoinsgreen.setVisibility(View.INVISIBLE);
            woncoinamount.setText(" ");
            woncoinamount1.setText(" ");
            woncoinamount2.setText(" ");
            lostcoinsamount.setText(" ");
            SetTutorialData();
        } else {
            try {
                int myRoundWinCount = getIntent().getExtras().getInt("MY_HAND");
                int opponentRoundWinCount = getIntent().getExtras().getInt("OPPO_HAND");
                int[] myCounterArray = getIntent().getIntArrayExtra("MY_MINDI");
                int[] oppoCounterArray = getIntent().getIntArrayExtra("OPPO_MINDI");
                isMeWinner = getIntent().getExtras().getBoolean("WINNER");
                if (isMeWinner && !Preference.GetIsRateNever()) {
                    if (myData.rateuslogiccounter > 3) {
                        myData.rateuslogiccounter = 0;
                        myData.rateusdialogpopup(this);
                    }
                }

                // One team captured no mindi of any suit
                ISMINDICOURTVISIBLE = isAllZero(oppoCounterArray) || isAllZero(myCounterArray);

                // This is the all-mindi case, shown with the court animation. Every amount uses
                // the larger isMindiCourt figure.
                if (ISMINDICOURTVISIBLE) {
                    imgcoatanim.setVisibility(View.VISIBLE);
                    if (isMeWinner) {
                        woncoinamount.setText(getamountcoins(true));
                        woncoinamount1.setText(getamountcoins(true));
                        woncoinamount2.setText(getamountcoins(true));

                    } else {
                        // With the court shown, a loss also takes one boot from the stored chips,
                        // floored at 0. For example, 250 chips with a boot of 100 leave 150, and
                        // 60 chips leave 0.
                        if (Preference.GetChips() >= myData.bootValue) {
                            Preference.SetChips((Preference.GetChips() - myData.bootValue));
                        } else {
                            Preference.SetChips(0);
                        }
                        myData.isnetworkavaliable(this);
                        // Adds the extra boot to the session's lost total; the subtraction drives
                        // myData.lostcoins further down.
                        myData.lostcoins = myData.lostcoins - myData.bootValue;
                        woncoinamount.setText(getamountcoins(true));
                        woncoinamount1.setText(getamountcoins(true));
                        woncoinamount2.setText(getamountcoins(true));

                    }
                    // Both panels show the same figure, the winning side without a sign and the
                    // losing side prefixed with "-".
                    lostcoinsamount.setText("-" + getamountcoins(true));
                    lostcoinamount1.setText("-" + getamountcoins(true));
                    lostcoinamount2.setText("-" + getamountcoins(true));

                } else {
                    // Both branches set identical text; win or loss only changes the seat order in
                    // SetData.
                    if (isMeWinner) {
                        woncoinamount.setText(getamountcoins(false));
                        woncoinamount1.setText(getamountcoins(false));
                        woncoinamount2.setText(getamountcoins(false));
                    } else {
                        woncoinamount.setText(getamountcoins(false));
                        woncoinamount1.setText(getamountcoins(false));
                        woncoinamount2.setText(getamountcoins(false));

                    }
                    lostcoinsamount.setText("-" + getamountcoins(false));
                    lostcoinamount1.setText("-" + getamountcoins(false));
                    lostcoinamount2.setText("-" + getamountcoins(false));
                }
                // Runs after the amounts, so a failure inside SetData cannot stop the coin text
                // from showing.
                SetData(isMeWinner, myRoundWinCount, opponentRoundWinCount, myCounterArray, oppoCounterArray);
                try {
                    if (Dashboard.handler != null) {
                        // Posts 2048 to the Dashboard handler only if one exists; errors from it
                        // are contained here.
                        Dashboard.handler.sendEmptyMessage(2048);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onResume plays a result sound on every resume while this flag stays true.
        myData.GAMERESULTSOUND = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (newTimer != null) {
                newTimer.cancel();
                newTimer = null;
            }
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            for (CircularImageView winnerUserProfileImageView : userprofileimage) {
                winnerUserProfileImageView.setImageResource(0);
                winnerUserProfileImageView.setImageDrawable(null);
                try {
                    winnerUserProfileImageView.setImageBitmap(null);
                    winnerUserProfileImageView.destroyBitmap();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception es) {
                es.printStackTrace();
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (myData.GAMERESULTSOUND) {
            if (!isMeWinner && !isTutorial) {
                musicManager.lostsound();
            } else {
                musicManager.winsound();
            }
        }
        if (myData.Height == 0 || myData.Width == 0) {
            Intent i = new Intent(this, Login.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        myData.handler = handler;
    }


    @Override
    public void onBackPressed() {
    }

    /**
     * Message 2009 closes the screen unless it is already finishing. Message 1002 follows the
     * interstitial and repeats the new-game continuation: Dashboard 1005 in the tutorial,
     * otherwise the GS 1017 message to the game screen. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private void InitHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 2009) {
                    if (isFinishing()) {
                        return false;
                    }
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                } else if (message.what == 1002) {
                    Log.e("TAG", "Interstitial ads winner screen");
                    if (isTutorial) {
                        Message mess = new Message();
                        mess.what = 1005;
                        Dashboard.handler.sendMessage(mess);
                        finish();
                        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                    } else {
                        try {
                            if (newTimer != null) {
                                newTimer.cancel();
                                newTimer = null;
                            }
                            final JSONObject MainData = new JSONObject();
                            MainData.put("time", (TimeLeft) * 1000);
                            final JSONObject data = new JSONObject();
                            data.put("data", MainData);
                            data.put("en", "GS");
                            Message msg = new Message();
                            msg.what = 1017;
                            msg.obj = data;
                            if (Playing.handler != null) {
                                Playing.handler.sendMessage(msg);
                            } else if (Playingsixplayer.handler != null) {
                                Playingsixplayer.handler.sendMessage(msg);
                            }
                            finish();
                            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * True only when the first four counters are all zero, so {0,0,0,0} is true and {0,1,0,0} is
     * false. The array needs at least four entries; a null or shorter array throws, and onCreate's
     * catch absorbs it.
     */
    private boolean isAllZero(int[] counter) {
        return counter[0] == 0 && counter[1] == 0
                && counter[2] == 0 && counter[3] == 0;
    }
}
