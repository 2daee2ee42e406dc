/*
 * Runs a prize wheel screen where a spin costs 2 coins and wins a chip amount picked at random. A
 * spin tap records the screen positions of the chips view and Chipsbtn, slides the paycoin view
 * down and deducts the coins when that slide ends, then 500 ms later rotates the wheel to a random
 * slot. When the rotation ends, the watch button appears; tapping it flies chip icons from chips
 * to Chipsbtn, credits the prize midway and restores the spin controls after the last icon lands.
 * Randomposi, src and des carry the spin's result and positions from the spin tap to the collect
 * tap, so a collect must follow a spin.
 */
package com.selnozo.mindi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.C;
import com.utils.Music;
import com.utils.Preference;

import java.util.Random;

public class Spinner extends BaseAd implements View.OnClickListener
{
    ImageView spinner, spinnerouter;
    TextView watchnow, spinnow, Chipsbtn, spinnertxt, spinnertxt1, paycoin, btnclose, chips, Chipsbtn1, watchvideotxt;
    boolean isPay = true;
    FrameLayout chipsLayout;
    C c;
    AppFonts fonts;
    Music musicManager;
    Dialog alertpopupdialog;
    boolean isshow = false;
    ImageView diamondicon;
    /**
     * Slot angles in degrees, indexed by the same 0 to 11 value as chipsValue; slot i sits i * 30
     * degrees round the wheel.
     */
    int Angles[] = {0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    private final int chipsCount = 10;
    /**
     * Chips won per slot, parallel to Angles: slot 3 stops at 90 degrees and pays 8,000.
     */
    int chipsValue[] = {1_000, 3_500, 10_000, 8_000, 5_000, 7_000, 2_500, 6_000, 2_000, 4_000, 1_000, 3_000};
    private final AppData myData = AppData.getInstance();
    public int Randomposi = 0;
    /**
     * One translate animation per flying chip icon; both arrays hold chipsCount (10) entries.
     */
    TranslateAnimation translateAnimation[] = new TranslateAnimation[chipsCount];

    ImageView chipsAnimation[] = new ImageView[chipsCount];

    /**
     * Filled by getLocationOnScreen as {x, y}: src from the chips view, des from Chipsbtn, both
     * read at spin time.
     */
    int src[] = new int[2];
    int des[] = new int[2];

    private final static Handler handler = new Handler();

    /**
     * Must run after setContentView, because every lookup searches the inflated spinner layout; it
     * also sets the start state, with spin visible and the collect controls hidden.
     */
    private void DefinId()
    {
        Chipsbtn = findViewById(R.id.btn_chips);
        Chipsbtn1 = findViewById(R.id.chipsbtn1);

        spinnow = findViewById(R.id.watch_now);
        spinnow.setVisibility(View.VISIBLE);

        paycoin = findViewById(R.id.paycoin);

        watchnow = findViewById(R.id.watchnow);
        watchnow.setVisibility(View.INVISIBLE);

        watchvideotxt = findViewById(R.id.watchvideotxt);
        watchvideotxt.setVisibility(View.INVISIBLE);

        diamondicon = findViewById(R.id.diamondicon);
        diamondicon.setVisibility(View.INVISIBLE);

        spinnertxt = findViewById(R.id.spinnertxt);
        spinnertxt1 = findViewById(R.id.coinamttxt);

        chips = findViewById(R.id.chips);

        spinner = findViewById(R.id.spinner);
        spinnerouter = findViewById(R.id.spinner_outer);
        chipsLayout = findViewById(R.id.chips_layout);

        btnclose = findViewById(R.id.btn_close);

        btnclose.setOnClickListener(this);

        spinnow.setOnClickListener(this);
        watchnow.setOnClickListener(this);

        // Builds the pool of chipsCount hidden icons once; ChipsCollectAnimation reuses them for
        // every collect.
        for (int i = 0; i < chipsCount; i++)
        {

            chipsAnimation[i] = new ImageView(this);
            chipsAnimation[i].setImageResource(R.drawable.chipsicon);
            chipsLayout.addView(chipsAnimation[i]);
            chipsAnimation[i].setVisibility(View.GONE);
        }
    }


    /**
     * position must be 0 to 11, since it indexes chipsValue; it is the Randomposi stored by the
     * last spin.
     */
    public void ChipsCollectAnimation(final int position)
    {

        // Icon side is scaled from c.width by 50/1280, so a c.width of 1920 gives 75 px.
        int iconSize = c.width * 50 / 1280;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(iconSize, iconSize);
        param.leftMargin = src[0];
        param.topMargin = src[1];
        // Each later icon starts 40 ms after the one before it, so starts run from 400 to 760 ms
        // and, at 500 ms each, the tenth icon ends last at 1260 ms.
        int startOffset = 400;

        for (int i = 0; i < chipsCount; i++)
        {
            // Every icon shares the same params object, so all of them start stacked at src.
            chipsAnimation[i].setLayoutParams(param);

            // The end offset is des - src on each axis, so icons land on Chipsbtn; for des[0] = 800
            // and src[0] = 200 the x offset is 600.
            translateAnimation[i] = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, des[0] - src[0], TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, des[1] - src[1]);
            translateAnimation[i].setFillAfter(false);
            translateAnimation[i].setDuration(500);
            translateAnimation[i].setStartOffset(startOffset);
            startOffset += 40;


        }
        for (int i = 0; i < chipsCount; i++)
        {

            chipsAnimation[i].setVisibility(View.VISIBLE);
            chipsAnimation[i].startAnimation(translateAnimation[i]);
            final int finalI = i;
            translateAnimation[i].setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    // Only the first icon plays the collect sound, so ten icons make one sound,
                    // not ten.
                    if (finalI == 0)
                    {
                        try
                        {
                            musicManager.magiccollect();
                        } catch (Exception e)
                        {
                            // Any exception from the sound call is rethrown unchecked from inside
                            // the animation callback.
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    chipsAnimation[finalI].setVisibility(View.GONE);

                    // The prize is credited when the sixth icon lands, not at the end, and
                    // Chipsbtn is swapped for Chipsbtn1 for the remaining flights.
                    if (finalI == 5)
                    {
                        Preference.SetChips(Preference.GetChips() + chipsValue[position]);
                        Chipsbtn.setText(Preference.NumFormat(Preference.GetChips()));
                        Chipsbtn.setVisibility(View.INVISIBLE);
                        Chipsbtn1.setVisibility(View.VISIBLE);
                    }

                    // Index 9 has the largest start offset and the same duration, so its end is
                    // the last one; only then is the wheel's kept end angle cleared and the spin
                    // controls restored.
                    if (finalI == 9)
                    {
                        if (spinner.getAnimation() != null)
                            spinner.clearAnimation();

                        for (ImageView temp : chipsAnimation)
                        {
                            if (temp.getAnimation() != null)
                                temp.clearAnimation();
                        }

                        spinnow.setEnabled(true);
                        spinnow.setClickable(true);
                        watchnow.setClickable(true);
                        btnclose.setEnabled(true);

                        watchnow.setVisibility(View.INVISIBLE);
                        diamondicon.setVisibility(View.INVISIBLE);
                        Chipsbtn1.setVisibility(View.INVISIBLE);
                        watchvideotxt.setVisibility(View.INVISIBLE);
                        Chipsbtn.setVisibility(View.VISIBLE);

                        spinnow.setVisibility(View.VISIBLE);
                        spinnertxt.setVisibility(View.VISIBLE);
                        spinnertxt1.setVisibility(View.INVISIBLE);

                        // After the reset, Chipsbtn shows the coin balance again rather than the
                        // chip total.
                        Chipsbtn.setText(Preference.NumFormat(Preference.getCoins()));
                    }


                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });

        }


    }

    /**
     * index picks the stop slot: the wheel turns 2160 degrees (six full turns) plus Angles[index];
     * index 4 gives 2280 degrees, ending at 120.
     */
    public void StartRotation(final int index)
    {

        RotateAnimation rotate = new RotateAnimation(0, Angles[index] + 2160, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setRepeatMode(0);
        // Keeps the wheel at its end angle after the animation; ChipsCollectAnimation clears it in
        // its final step.
        rotate.setFillAfter(true);
        rotate.setDuration(7000);
        spinner.startAnimation(rotate);

        rotate.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {


            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Switches to the collect state: the watch button and its text show, the spin
                // button hides, and close works again.
                watchnow.setVisibility(View.VISIBLE);
                Chipsbtn1.setVisibility(View.INVISIBLE);
                watchvideotxt.setVisibility(View.VISIBLE);
                diamondicon.setVisibility(View.INVISIBLE);
                spinnow.setVisibility(View.INVISIBLE);
                spinnertxt.setVisibility(View.INVISIBLE);
                spinnertxt1.setVisibility(View.INVISIBLE);
                btnclose.setEnabled(true);
                Chipsbtn.setVisibility(View.VISIBLE);
                Chipsbtn.setText(Preference.NumFormat(Preference.GetChips()));

            }
        });

    }

    @SuppressLint({"CutPasteId", "SetTextI18n"})
    public void alertforoutofcoins(final String mes)
    {
        // Builds a one-button dialog whose button opens Store and dismisses the dialog; the second
        // button is hidden.
        alertpopupdialog = new Dialog(this, R.style.Theme_Transparent);
        alertpopupdialog.setContentView(R.layout.alert);

        ImageView cross = alertpopupdialog.findViewById(R.id.close);
        TextView titlepopup = alertpopupdialog.findViewById(R.id.title);
        TextView alertpopuptext = alertpopupdialog.findViewById(R.id.alertpopupdescription);
        TextView alertpopupbutton = alertpopupdialog.findViewById(R.id.yesbutton1);
        TextView alertpopupbutton2 = alertpopupdialog.findViewById(R.id.nobutton2);
        alertpopupbutton.setText(getResources().getString(R.string.BuyChips));
        titlepopup.setText("Out of Coins");
        alertpopupbutton2.setVisibility(View.GONE);
        alertpopuptext.setText(mes);

        alertpopupbutton.setOnClickListener(view ->
        {
            Music.buttonclick();

            Intent intent = new Intent(getApplicationContext(), Store.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            alertpopupdialog.dismiss();

        });
        // The dialog is handed on only while the activity is not finishing.
        if (!isFinishing())
            c.hidepopup(alertpopupdialog, this);

        cross.setOnClickListener(view ->
        {
            Music.buttonclick();
            alertpopupdialog.dismiss();
        });


    }

    /**
     * Used with paycoin: the view slides 200 px down over one second and the spin cost is taken
     * only when the slide ends.
     */
    public void cutamountamin(final View v)
    {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator mover = ObjectAnimator.ofFloat(v, "translationY", 200);
        mover.setDuration(1000);
        mover.start();
        mover.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                v.setVisibility(View.INVISIBLE);
                // Resets the offset so the next slide starts again from the view's layout
                // position.
                v.setTranslationY(0);
                if (isPay)
                {
                    Log.e("1", "pay");
                    spinnow.setClickable(false);
                    spinnow.setVisibility(View.INVISIBLE);
                    payTotalAmount();
                    isshow = false;

                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
    }

    /**
     * A spin costs 2 coins; onClick lets a spin start only with at least 2.
     */
    void payTotalAmount()
    {
        Preference.setCoins(Preference.getCoins() - 2);
        // Shows the raw coin count after the deduction, unlike the NumFormat text used elsewhere.
        Chipsbtn.setText(String.format("%s", Preference.getCoins()));
    }

    @Override
    public void onClick(View v)
    {


        if (v == spinnow)
        {

            // A spin needs at least 2 coins, the amount payTotalAmount deducts; with fewer, the
            // out of coins dialog is shown.
            if (Preference.getCoins() >= 2)
            {
                myData.touchDown(v);
                Music.buttonclick();

                isPay = true;
                spinnow.setClickable(false);
                cutamountamin(paycoin);
                // Positions are captured now, while both views are laid out, and
                // ChipsCollectAnimation reads them on the later collect tap.
                Chipsbtn.getLocationOnScreen(des);
                chips.getLocationOnScreen(src);


                // Spin and close stay disabled until the rotation ends or the collect finishes, so
                // a second spin cannot overlap the first.
                spinnow.setEnabled(false);
                btnclose.setEnabled(false);

                handler.postDelayed(() ->
                {
                    // nextInt(12) gives 0 to 11, matching the 12 entries of Angles and chipsValue;
                    // storing it lets the collect tap pay the same slot.
                    Randomposi = new Random().nextInt(12);
                    StartRotation(Randomposi);

                }, 500);

            } else
            {
                alertforoutofcoins(getResources().getString(R.string.outofcoins1));
            }

        } else if (v == watchnow)
        {
            myData.touchDown(v);
            Music.buttonclick();
            // One collect per spin: the reset after the last icon lands makes it tappable again.
            watchnow.setClickable(false);
            ChipsCollectAnimation(Randomposi);
        } else if (v == btnclose)
        {
            Music.buttonclick();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before DefinId looks up views, and c and musicManager are set
        // before any tap can reach code that uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinner);
        c = com.utils.C.getInstance();
        fonts = new AppFonts(getAssets());
        musicManager = Music.getInstance();
        DefinId();
        Chipsbtn.setVisibility(View.VISIBLE);
        // The spin screen opens showing the coin balance, the currency a spin costs.
        Chipsbtn.setText(Preference.NumFormat(Preference.getCoins()));
    }
}
