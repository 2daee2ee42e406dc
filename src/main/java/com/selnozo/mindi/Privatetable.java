/*
 * Lets the player set up a private table by choosing a deck count of 1 to 3, a mode of H or K, and
 * a bet on a seek bar whose step is derived from the chip balance. onCreate finds the views and
 * attaches listeners in DefineIds, then sizes the bar in SetData. The seek bar listener keeps
 * coinsset equal to progress times incValue. The create button copies deck, mode and coinsset into
 * the shared AppData instance and opens one of two game screens, chosen by deck count.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.Music;
import com.utils.Preference;

public class Privatetable extends BaseAd implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView close;
    /**
     * Each group of check boxes acts as a single choice through onCheckedChanged, and index i
     * holds the view whose id ends in i+1.
     */
    CheckBox[] deckcheckbox = new CheckBox[3];
    CheckBox[] modecheckbox = new CheckBox[2];
    CheckBox[] speedCheckBox = new CheckBox[2];
    TextView[] deckcheckboxtxt = new TextView[3];
    TextView[] modecheckboxtxt = new TextView[2];
    MagicTextView createtablebtn;
    SeekBar seekproggressbar;
    TextView title, betpriceamount;
    Music musicManager;
    AppFonts fonts;
    int deck = 1; // 1 2 3
    String mode = "H"; // H K
    AppData myData = AppData.getInstance();
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, which onClick uses to drop
     * repeat clicks.
     */
    private long mLastClickTime = 0;
    /**
     * incValue is the bet per seek-bar step and is set only in SetData; coinsset is the current
     * bet and stays 0 until the bar listener first fires.
     */
    private long incValue, coinsset;

    private void DefineIds() {
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        seekproggressbar = findViewById(R.id.seekprogressbar);
        createtablebtn = findViewById(R.id.createtablebtn);
        betpriceamount = findViewById(R.id.betpriceamount);

        title.setTypeface(fonts.PSRegular);
        createtablebtn.setTypeface(fonts.PSRegular);

        close.setOnClickListener(this);
        createtablebtn.setOnClickListener(this);
        deck = 1;
        mode = "H";
        DefineTopLinear();
    }

    private void DefineTopLinear() {
        for (int i = 0; i < deckcheckbox.length; i++) {
            // Views are found by building resource names such as deckcheckbox1, so a name missing
            // from the layout leaves a null entry and the typeface calls below then throw.
            int viewId = getResources().getIdentifier("deckcheckbox" + (i + 1), "id", getPackageName());
            deckcheckbox[i] = findViewById(viewId);
        }

        for (int i = 0; i < modecheckbox.length; i++) {
            int viewId = getResources().getIdentifier("modecheckbox" + (i + 1), "id", getPackageName());
            modecheckbox[i] = findViewById(viewId);
        }

        for (int i = 0; i < deckcheckboxtxt.length; i++) {
            int viewId = getResources().getIdentifier("deckcheckboxtxt" + (i + 1), "id", getPackageName());
            deckcheckboxtxt[i] = findViewById(viewId);
        }

        for (int i = 0; i < modecheckboxtxt.length; i++) {
            int viewId = getResources().getIdentifier("modecheckboxtxt" + (i + 1), "id", getPackageName());
            modecheckboxtxt[i] = findViewById(viewId);
        }

        for (int i = 0; i < deckcheckbox.length; i++) {
            deckcheckboxtxt[i].setTypeface(fonts.PSRegular);
            deckcheckbox[i].setOnCheckedChangeListener(this);
            // The mode arrays hold two entries, so only the first two passes of this three-pass
            // loop touch them.
            if (i < 2) {
                modecheckboxtxt[i].setTypeface(fonts.PSRegular);
                modecheckbox[i].setOnCheckedChangeListener(this);
            }

        }

    }

    @SuppressLint("SetTextI18n")
    private void SetData() {

        seekproggressbar.setClickable(true);
        // This runs before incValue is computed, so on the first call it shows 0 until the bar
        // listener replaces the text.
        betpriceamount.setText(Preference.NumFormat(incValue));
        myData.bootValue = coinsset;
        myData.category = "Fish";
        long SeekBarSize, CoinsRemaining;
        // The step size is based on half the balance. For example, 25,000 chips gives 12,500, a
        // tenth of that is 1,250, rounding down to a multiple of 500 gives 1,000 per step, and
        // 12,500 / 1,000 gives 12 steps. With 3,000 chips, a tenth of 1,500 is 150, which is
        // raised to 500, giving 3 steps.
        if (Preference.GetChips() >= 1000) {

            CoinsRemaining = Preference.GetChips() / 2;
            if (CoinsRemaining > 1000000) {
                SeekBarSize = 10;
                incValue = 100000;
            } else {
                incValue = CoinsRemaining / 10;
                if (incValue < 500) {
                    incValue = 500;
                    SeekBarSize = CoinsRemaining / incValue;
                } else {
                    incValue = (incValue / 500) * 500;
                    SeekBarSize = CoinsRemaining / incValue;
                }
            }
        } else {
            // Below 1000 chips incValue stays 0, so every bar position gives a bet of 0 and the
            // create button shows the out-of-coins alert.
            myData.alertdialogpopup(Privatetable.this, true, "You don't have enough coins! Buy Now ..!", "Out of Coins");
            SeekBarSize = 0;
        }

        // The listener is attached before setProgress(1) below, so moving the bar from its
        // starting position reaches the listener, which sets coinsset and the label for one step.
        ChoosePrivateTable();
        if (Preference.GetChips() > 500) {

            if (seekproggressbar != null) {
                seekproggressbar.setMax((int) SeekBarSize);
                seekproggressbar.setProgress(1);
            }
        } else {

            if (seekproggressbar != null) {
                seekproggressbar.setMax(1);

                seekproggressbar.setProgress(1);

            }
        }
    }

    @Override
    public void onBackPressed() {

        finish();
        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In each branch the ticked box is disabled so it cannot be unticked, and the other boxes
        // are re-enabled and unticked. Unticking them calls this method again with isChecked
        // false, which these branches ignore.
        if (buttonView == deckcheckbox[0]) {
            if (isChecked) {
                deck = 1;
                deckcheckbox[0].setEnabled(false);
                deckcheckbox[2].setEnabled(true);
                deckcheckbox[1].setEnabled(true);
                deckcheckbox[0].setChecked(true);

                deckcheckbox[1].setChecked(false);
                deckcheckbox[2].setChecked(false);
            }
        } else if (buttonView == deckcheckbox[1]) {
            if (isChecked) {
                //the user has ticked this
                deck = 2;
                deckcheckbox[0].setEnabled(true);
                deckcheckbox[2].setEnabled(true);
                deckcheckbox[1].setEnabled(false);
                deckcheckbox[1].setChecked(true);

                deckcheckbox[0].setChecked(false);
                deckcheckbox[2].setChecked(false);
            }
        } else if (buttonView == deckcheckbox[2]) {
            if (isChecked) {
                // A deck count of 3 is the case that onClick sends to Playingsixplayer; 1 and 2
                // both go to Playing.
                deck = 3;
                deckcheckbox[0].setEnabled(true);
                deckcheckbox[2].setEnabled(false);
                deckcheckbox[1].setEnabled(true);
                deckcheckbox[2].setChecked(true);

                deckcheckbox[1].setChecked(false);
                deckcheckbox[0].setChecked(false);
            }
        } else if (buttonView == modecheckbox[0]) {
            if (isChecked) {
                mode = "H";
                modecheckbox[0].setEnabled(false);
                modecheckbox[1].setEnabled(true);
                modecheckbox[0].setChecked(true);

                modecheckbox[1].setChecked(false);
            }
        } else if (buttonView == modecheckbox[1]) {
            if (isChecked) {
                mode = "K";
                modecheckbox[0].setEnabled(true);
                modecheckbox[1].setEnabled(false);
                modecheckbox[1].setChecked(true);

                modecheckbox[0].setChecked(false);
            }
        } else if (buttonView == speedCheckBox[0]) {
            if (isChecked) {
                speedCheckBox[0].setEnabled(false);
                speedCheckBox[1].setEnabled(true);
                speedCheckBox[0].setChecked(true);

                speedCheckBox[1].setChecked(false);
            }
        } else if (buttonView == speedCheckBox[1]) {
            if (isChecked) {
                speedCheckBox[1].setEnabled(false);
                speedCheckBox[0].setChecked(true);
                speedCheckBox[1].setChecked(true);

                speedCheckBox[0].setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks within 1000 ms of the last accepted one are ignored, so a double tap cannot start
        // two game screens.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (v == close) {
            Music.buttonclick();
            seekproggressbar.setEnabled(true);
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        } else if (v == createtablebtn) {
            Music.buttonclick();

            // A bet must be chosen and the balance must be at least that bet; onStopTrackingTouch
            // instead checks that the balance is strictly greater.
            if (coinsset != 0 && (Preference.GetChips() >= coinsset)) {

                // The settings are passed to the game screen through the shared AppData instance,
                // not through the Intent.
                myData.deck = deck;
                myData.mode = mode;
                myData.bootValue = coinsset;
                if (myData.deck == 3) {
                    startActivity(new Intent(this, Playingsixplayer.class));
                    overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                    // Finishing after the start removes this screen from the back stack, so
                    // leaving the game does not return here.
                    finish();
                } else {
                    startActivity(new Intent(this, Playing.class));
                    overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                    finish();
                }
            } else {
                myData.alertdialogpopup(Privatetable.this, true, "You don't have enough Coins! Buy Now ..!", "Out of Coins");
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fonts must exist before DefineIds applies typefaces, and the views must be found before
        // SetData configures the bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatetable);
        fonts = new AppFonts(getAssets());
        musicManager = Music.getInstance(getApplicationContext());

        DefineIds();

        SetData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This drops each view's background drawable, and any exception, for example from a null
        // entry, is only printed so destruction carries on.
        try {

            close.setBackgroundResource(0);
            seekproggressbar.setBackgroundResource(0);
            for (int i = 0; i < 2; i++) {
                modecheckbox[i].setBackgroundResource(0);
            }
            for (int i = 0; i < 3; i++) {
                deckcheckbox[i].setBackgroundResource(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time this screen comes to the foreground it registers itself as AppData's context.
        AppData.setContext(Privatetable.this);
    }

    private void ChoosePrivateTable() {

        seekproggressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // This only warns and leaves the chosen bet unchanged.
                if (Preference.GetChips() > coinsset) {

                } else {
                    myData.alertdialogpopup(Privatetable.this, true, "You don't have enough chips! Buy Now ..!", "Out of coins");
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the bet is never below one step

                if (progress == 0) {

                    // Position 0 is pushed back to 1, and setProgress calls this method again with
                    // 1 before the lines below run with the local progress also at 1.
                    progress = 1;
                    seekBar.setProgress(progress);
                }

                // For example, an incValue of 1,000 at position 5 gives a bet of 5,000, which is
                // shown formatted.
                coinsset = progress * incValue;
                betpriceamount.setText(Preference.NumFormat(coinsset));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

    }

}
