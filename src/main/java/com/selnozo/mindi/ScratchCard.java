/*
 * Runs a scratch-card round in which a tap on the play button deals three cards, two with distinct
 * random amounts and one losing card, and slides the pay view down, deducting 2 from the stored
 * coin balance when that slide ends. The first scratch on any card locks the round to that card
 * and covers the other two. Once the card is fully revealed, ScratchWon starts with the card's
 * text. The static handler lets ScratchWon ask this activity to restart itself with arg1 1001, and
 * finish clears it.
 */
package com.selnozo.mindi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.utils.AppData;
import com.utils.C;
import com.utils.Music;
import com.utils.Preference;
import com.utils.ScratchTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ScratchCard extends BaseAd implements ScratchTextView.IRevealListener, View.OnClickListener {

    /**
     * Static so that ScratchWon can reach it. It is set in onCreate and nulled in finish, so
     * senders must check for null.
     */
    public static Handler handler;
    Dialog alertpopupdialog;
    ImageView close;
    int finalscratched;
    TextView message;
    TextView paycoin;
    public Button scratchcardbtn1;
    TextView scratchcoinstore;
    public C c = C.getInstance();
    int scratchboxsize = 3;
    ImageView[] scratchimageviews = new ImageView[scratchboxsize];
    ScratchTextView[] scratchtextviews = new ScratchTextView[scratchboxsize];
    String finalscratchcard = "";
    boolean isscratchrevealed = false;
    boolean disable = false;
    boolean scratchgamestart = false;
    private final AppData myData = AppData.getInstance();
    boolean isPay = true;
    boolean isshow = false;

    /**
     * Looks up the card and cover views by resource name. Names are 1-based and the array is
     * 0-based, so index 0 gets "scratchcard1" and "covercard1". It also registers this activity as
     * the reveal listener, so it must run after setContentView and before any scratch.
     */
    private void getscratchtextarray() {
        int i;
        for (int i2 = 0; i2 < this.scratchboxsize; i2 = i) {
            i = i2 + 1;
            this.scratchtextviews[i2] = findViewById(getResources().getIdentifier("scratchcard" + i, "id", getPackageName()));
            this.scratchimageviews[i2] = findViewById(getResources().getIdentifier("covercard" + i, "id", getPackageName()));
            this.scratchtextviews[i2].setRevealListener(this);
        }
    }

    /**
     * Deals one round. The loop keeps drawing values in 1..9999 until it has scratchboxsize - 1
     * distinct ones; "0" is kept for the losing card.
     */
    private void setrandomcoinamountdata() {
        Random rand = new Random();
        ArrayList<String> randomcoinlist = new ArrayList<>();
        // distinct winning amounts for all cards but one, which becomes the losing card
        boolean collecting = true;
        while (collecting) {
            // nextInt(9999) yields 0..9998, so n is 1..9999 and never 0. That keeps "0" unique as
            // the losing marker added below.
            int n = rand.nextInt(9999) + 1;
            // A duplicate amount is skipped and the loop draws again. With scratchboxsize 3 it
            // stops once two distinct amounts exist.
            if (!randomcoinlist.contains(String.valueOf(n))) {
                randomcoinlist.add(String.valueOf(n));
            }
            if (randomcoinlist.size() == this.scratchboxsize - 1) {
                collecting = false;
            }
        }
        // Reveal callbacks are ignored until this is set, so scratching before a deal does
        // nothing.
        this.scratchgamestart = true;
        randomcoinlist.add("0");
        // The shuffle puts the losing card at a random position among the three.
        Collections.shuffle(randomcoinlist);
        for (int i = 0; i < this.scratchboxsize; i++) {
            this.scratchimageviews[i].setVisibility(View.GONE);
            this.scratchtextviews[i].setVisibility(View.VISIBLE);
            String nameofcoin = randomcoinlist.get(i);
            // This text must match the string ScratchWon compares against, or a losing card would
            // be shown as a win.
            if (randomcoinlist.get(i).equals("0")) {
                nameofcoin = "Better\nLuck\nNext\nTime";
            }
            this.scratchtextviews[i].setText(nameofcoin);
            this.scratchtextviews[i].setBackgroundResource(R.color.colorPrimary);
        }
        this.message.setText(R.string.start_game_msg);
        this.message.setVisibility(View.VISIBLE);
        // The button is hidden so that a second deal cannot start while a round is in progress.
        this.scratchcardbtn1.setVisibility(View.INVISIBLE);
    }

    @SuppressLint({"CutPasteId", "SetTextI18n"})
    public void alertforoutofcoins(String msg) {
        this.alertpopupdialog = new Dialog(this, R.style.Theme_Transparent);
        this.alertpopupdialog.setContentView(R.layout.alert);
        ImageView close = this.alertpopupdialog.findViewById(R.id.close);
        TextView title = this.alertpopupdialog.findViewById(R.id.title);
        TextView message = this.alertpopupdialog.findViewById(R.id.alertpopupdescription);
        TextView yesbutton = this.alertpopupdialog.findViewById(R.id.yesbutton1);
        yesbutton.setText(getResources().getString(R.string.BuyChips));
        title.setText("Out of Coins");
        message.setText(msg);
        yesbutton.setOnClickListener(v -> {
            Music.buttonclick();
            startActivity(new Intent(getApplicationContext(), Store.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            this.alertpopupdialog.dismiss();
        });
        // The dialog goes to c.hidepopup only while the activity is not finishing.
        if (!isFinishing()) {
            this.c.hidepopup(this.alertpopupdialog, this);
        }
        close.setOnClickListener(v -> {
            Music.buttonclick();
            this.alertpopupdialog.dismiss();
        });
    }

    /**
     * Moves the view 200 px down over 1000 ms. The listener is attached after start(), but the end
     * callback still fires later on the main thread.
     */
    public void cutamountamin(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", 200f);
        move.setDuration(1000);
        move.start();
        move.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The view is reset to invisible at translation 0, so the next round's slide
                // starts from the original spot.
                view.setVisibility(View.INVISIBLE);
                view.setTranslationY(0);
                // The coins are deducted only here, when the slide ends, and not at the tap. The
                // button stays hidden until the activity is reloaded.
                if (isPay) {
                    Log.e("1", "pay");
                    scratchcardbtn1.setClickable(false);
                    scratchcardbtn1.setVisibility(View.INVISIBLE);
                    payTotalAmount();
                    isshow = false;
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static reference makes ScratchWon skip its reload message once this
        // activity is gone.
        if (ScratchCard.handler != null) {
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == this.close) {
            finish();
        } else if (v == this.scratchcardbtn1) {
            // A round starts only if the balance covers the 2 that payTotalAmount takes.
            if (Preference.getCoins() >= 2L) {
                setrandomcoinamountdata();
                Log.e("setOnClickListener", "btnpay");
                this.isPay = true;
                this.scratchcardbtn1.setClickable(false);
                // The end of this slide triggers payTotalAmount.
                cutamountamin(this.paycoin);
            } else {
                alertforoutofcoins(getResources().getString(R.string.outofcoins1));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchcard);
        this.scratchcoinstore = findViewById(R.id.scratchcoinstore);
        this.message = findViewById(R.id.message);
        this.close = findViewById(R.id.close);
        this.scratchcardbtn1 = findViewById(R.id.scratchcardbtn1);
        this.scratchcoinstore.setText(String.format("%s", Preference.getCoins()));
        this.close.setOnClickListener(this);
        this.scratchcardbtn1.setOnClickListener(this);
        this.paycoin = findViewById(R.id.paycoin);
        // This must follow setContentView, because it finds views in the inflated layout.
        getscratchtextarray();
        // A Handler built with only a callback uses the current thread's looper, here the main
        // thread.
        initHandler();
    }

    @Override
    public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
        // Only the first progress event of a dealt round acts. isscratchrevealed then blocks later
        // events, so the player cannot switch cards.
        if (!this.isscratchrevealed && this.scratchgamestart) {
            this.isscratchrevealed = true;
            this.disable = true;
            for (int j = 0; j < this.scratchboxsize; j++) {
                AppCompatTextView appCompatTextView = this.scratchtextviews[j];
                if (stv == appCompatTextView) {
                    // The scratched card's index and text are recorded. Every other card is put
                    // back under its cover and emptied.
                    this.finalscratched = j;
                    this.finalscratchcard = (String) appCompatTextView.getText();
                } else {
                    this.scratchimageviews[j].setVisibility(View.VISIBLE);
                    this.scratchtextviews[j].setVisibility(View.INVISIBLE);
                    this.scratchtextviews[j].setText("");
                }
            }
        }
    }

    @Override
    public void onRevealed(ScratchTextView tv) {
        if (this.scratchgamestart) {
            Intent intent = new Intent(this, ScratchWon.class);
            // The text is passed as-is, either an amount such as "4821" or the losing text.
            intent.putExtra("getscratchcoins", this.finalscratchcard);
            startActivity(intent);
        }
    }

    void payTotalAmount() {
        // For example, a balance of 10 becomes 8, and the label is refreshed from the stored
        // value.
        Preference.setCoins(Preference.getCoins() - 2L);
        this.scratchcoinstore.setText(String.format("%s", Preference.getCoins()));
    }

    /**
     * Restarts this activity with no transition animation. The restart rebuilds all round state
     * from the field defaults.
     */
    public void scratchdatareload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        // The same launch intent is reused, so the restarted activity gets the same extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    private void initHandler() {
        handler = new Handler(message -> {
            // Only arg1 1001 does anything, and other values are ignored. Returning false lets
            // Handler.handleMessage run afterwards as well.
            switch (message.arg1) {
                case 1001:
                    scratchdatareload();
                    break;
            }

            return false;
        });
    }
}
