/*
 * Shows the outcome of a scratched card from the "getscratchcoins" extra: "Congratulations" with
 * the amount, or a losing message with the balance and collect button hidden. On a win, collect
 * parses the amount, adds it to the chip balance, and flies 15 chip icons from the button toward
 * the balance label with staggered starts. When the last icon lands, it sends ScratchCard.handler
 * message 1001 so that the card screen restarts, then finishes. Close sends the same message and
 * finishes at once.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.Preference;

import java.util.Objects;

public class ScratchWon extends BaseAd implements View.OnClickListener {

    ImageView close;
    Button coincollectbtn;
    TextView coinmessage;
    TextView message;
    ConstraintLayout rootView;
    TextView scratchcoinstore;
    int wh;
    long given = 0;
    /**
     * Defaults to "0" when no extra is given. visible defaults to 0, which equals View.VISIBLE, so
     * the collect button then shows with 0.
     */
    String getscratchcoins = "0";
    String msg = "";
    int visible = 0;
    /**
     * Number of flying chip icons. The onAnimationEnd check relies on it to find the last one.
     */
    int size = 15;
    ImageView[] imageviews = new ImageView[size];

    @Override
    public void onBackPressed() {
        // Back leaves like close, which tells ScratchCard to reload.
        onClick(this.close);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == this.close) {
            // The handler is null once ScratchCard has finished, and then no reload is requested.
            if (ScratchCard.handler != null) {
                Message message = new Message();
                message.arg1 = 1001;
                ScratchCard.handler.sendMessage(message);
            }
            finish();
        } else if (v == this.coincollectbtn) {
            // Winning texts are 1..9999, so they parse as ints and widen to long.
            this.given = Integer.parseInt(this.getscratchcoins);
            // Close is disabled and dimmed so the screen cannot be left while the chips are
            // flying.
            this.close.setClickable(false);
            this.close.setAlpha(0.5f);
            // One credit per round: collect is not tapped again while the chips fly.
            this.coincollectbtn.setClickable(false);
            Preference.SetChips(Preference.GetChips() + this.given);
            this.scratchcoinstore.setText(String.format("%s", Preference.GetChips()));
            int y = this.coincollectbtn.getTop();
            int x = this.coincollectbtn.getLeft();
            int toY = this.scratchcoinstore.getTop();
            int toX = this.scratchcoinstore.getLeft();
            for (int i = 0; i < this.size; i++) {
                // A per-iteration copy is needed because the anonymous listener can only capture
                // an effectively final variable.
                int index = i;
                // TranslateAnimation takes deltas from each icon's laid-out position, here the
                // button's and the label's left and top coordinates.
                TranslateAnimation translateAnimation = new TranslateAnimation(x, toX, y, toY);
                translateAnimation.setDuration(1000);
                // Starts are staggered by 70 ms. Icon 14 starts at 980 ms and ends at 1980 ms, the
                // latest of all.
                translateAnimation.setStartOffset(index * 70);
                ImageView imageView = this.imageviews[i];
                imageView.setVisibility(View.VISIBLE);
                imageView.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ScratchWon.this.rootView.removeView(ScratchWon.this.imageviews[index]);
                        // Every icon lasts the same 1000 ms, so the highest index ends last, and
                        // only it triggers the reload and finish.
                        if (index == ScratchWon.this.size - 1) {
                            if (ScratchCard.handler != null) {
                                Message message = new Message();
                                message.arg1 = 1001;
                                ScratchCard.handler.sendMessage(message);
                            }
                            ScratchWon.this.finish();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        }
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchwon);
        this.scratchcoinstore = findViewById(R.id.scratchcoinstore);
        this.message = findViewById(R.id.message);
        this.coinmessage = findViewById(R.id.coinmessage);
        this.coincollectbtn = findViewById(R.id.coincollectbtn);
        this.close = findViewById(R.id.close);
        this.rootView = findViewById(R.id.rootView);
        if (getIntent().hasExtra("getscratchcoins")) {
            this.getscratchcoins = Objects.requireNonNull(getIntent().getStringExtra("getscratchcoins"));
            Log.e("Constraints", "onCreate: " + this.getscratchcoins);
            // The comparison uses the losing text that ScratchCard puts on the "0" card.
            if (this.getscratchcoins.equalsIgnoreCase("Better\nLuck\nNext\nTime")) {
                this.msg = "Better Luck Next Time";
                // A losing card hides the balance and the collect button.
                this.visible = View.INVISIBLE;
            } else {
                this.msg = "Congratulations";
                this.visible = View.VISIBLE;
            }
        }
        this.scratchcoinstore.setText(String.format("%s", Preference.GetChips()));
        this.message.setText(this.msg);
        this.coinmessage.setText(this.getscratchcoins);
        this.scratchcoinstore.setVisibility(this.visible);
        this.coincollectbtn.setVisibility(this.visible);
        this.coincollectbtn.setText("Collect");
        this.coincollectbtn.setOnClickListener(this);
        this.close.setOnClickListener(this);
        // Icons are made only for a winning card, each square at the _23sdp dimension and
        // invisible until collect is tapped.
        if (!this.getscratchcoins.equalsIgnoreCase("Better\nLuck\nNext\nTime")) {
            this.wh = (int) getResources().getDimension(R.dimen._23sdp);
            for (int i = 0; i < this.size; i++) {
                this.imageviews[i] = new ImageView(getApplicationContext());
                this.imageviews[i].setLayoutParams(new ConstraintLayout.LayoutParams(this.wh, this.wh));
                this.imageviews[i].setImageResource(R.drawable.chipsicon);
                this.imageviews[i].setVisibility(View.INVISIBLE);
                this.rootView.addView(this.imageviews[i]);
            }
        }
    }
}
