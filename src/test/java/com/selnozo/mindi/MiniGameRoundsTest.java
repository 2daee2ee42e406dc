/*
 * Robolectric tests of the Spinner and Scratch card rounds, each opened through the mini games
 * menu. A round takes diamonds before it plays, a win credits chips once however often its button
 * is touched, and too few diamonds brings up a popup leading to the Store. Helpers drive the
 * looper and send raw touch events, so views that ignore touches behave as on a device.
 */
package com.selnozo.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.utils.AppData;
import com.utils.Preference;
import com.utils.ScratchTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Spinner and Scratch card, opened from the mini games menu after Login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land")
public class MiniGameRoundsTest {

    @Before
    public void start() {
        AppData.getInstance().isApprunning = false;
        Robolectric.buildActivity(Login.class).setup();
        idle(1000);
        // Login's start-up, including its delayed posts, runs during the one-second idle; the
        // screens it started are then dropped so tests see only what they start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static <T extends Activity> T open(Class<T> game) {
        // A fresh menu for each call; the game is built from the intent its button started.
        MiniGames menu = Robolectric.buildActivity(MiniGames.class).setup().get();
        (game == Spinner.class ? menu.spinnerbtn : menu.scratchcardbtn).performClick();
        return Robolectric.buildActivity(game, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * DOWN at the corner, a MOVE at every step across the grid edges included, then UP at the far
     * corner; a 200 by 100 view at step 10 gets 21 × 11 = 231 moves.
     */
    static void rub(View v, float step) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (float y = 0; y <= v.getHeight(); y += step)
            for (float x = 0; x <= v.getWidth(); x += step)
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth(), v.getHeight(), 0));
    }

    /** A finger's tap: unlike performClick, a view that is not clickable ignores it. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Inside the view at (1, 1), so the view's own touch handling decides whether it counts as
        // a click.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs what the tap posted for now, such as the click itself.
        idle(0);
    }

    @Test
    public void spinPaysTwoDiamondsAndCreditsSector() {
        Preference.SetChips(1000);
        Spinner spinner = open(Spinner.class);
        spinner.spinnow.performClick();
        // Long enough for the spin animation to end.
        idle(8000);
        // Eight diamonds remain once the round's cost is taken.
        assertEquals(8, Preference.getCoins());
        assertTrue(spinner.spinner.getAnimation().hasEnded());
        assertEquals(View.VISIBLE, spinner.watchnow.getVisibility());

        spinner.watchnow.performClick();
        // Frame by frame until the chips are credited, while the last ones still fly.
        for (int frame = 0; frame < 500 && Preference.GetChips() == 1000; frame++) shadowOf(Looper.getMainLooper()).runOneTask();
        // The chips fly at C.width * 50 / 1280 pixels: a zero width would hide them.
        assertTrue(spinner.chipsAnimation[9].getWidth() > 10);
        // A second tap now credits nothing more.
        touch(spinner.watchnow);
        idle(2000);
        // Exactly one sector's value, chosen by Randomposi, has been added.
        assertEquals(1000 + spinner.chipsValue[spinner.Randomposi], Preference.GetChips());
        assertEquals(View.VISIBLE, spinner.spinnow.getVisibility());
    }

    @Test
    public void scratchRoundRevealsOnceAndCollects() {
        Preference.SetChips(1000);
        ScratchCard card = open(ScratchCard.class);
        card.scratchcardbtn1.performClick();
        idle(1500);
        assertEquals(8, Preference.getCoins());
        // The card reading "Better" is the losing one, so the other is rubbed; if card 0 is
        // losing, card 1 is used.
        int win = card.scratchtextviews[0].getText().toString().startsWith("Better") ? 1 : 0;
        ScratchTextView top = card.scratchtextviews[win];
        String amount = top.getText().toString();

        // A dab uncovers too little: no result screen.
        long t = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 60, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 60, 0));
        assertNull(shadowOf(card).getNextStartedActivity());
        rub(top, 10);
        // A full rub uncovers enough to start ScratchWon once; the second rub starts nothing.
        Intent won = shadowOf(card).getNextStartedActivity();
        assertEquals(ScratchWon.class.getName(), won.getComponent().getClassName());
        rub(top, 10);
        assertNull(shadowOf(card).getNextStartedActivity());

        // Back on a losing card's screen leaves like close: the scratch screen reloads.
        Intent lost = new Intent(won).putExtra("getscratchcoins", "Better\nLuck\nNext\nTime");
        ScratchWon result = Robolectric.buildActivity(ScratchWon.class, lost).setup().get();
        assertEquals("Better Luck Next Time", result.message.getText().toString());
        assertEquals(View.INVISIBLE, result.coincollectbtn.getVisibility());
        result.onBackPressed();
        idle(0);
        assertTrue(card.isFinishing());
        // Back finishes the scratch screen and starts a new one.
        assertEquals(ScratchCard.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        result = Robolectric.buildActivity(ScratchWon.class, won).setup().get();
        assertEquals("Congratulations", result.message.getText().toString());
        result.coincollectbtn.performClick();
        // A second, real tap after the click; the balance shows the amount credited only once.
        touch(result.coincollectbtn);
        assertEquals(1000 + Long.parseLong(amount), Preference.GetChips());
    }

    @Test
    public void tooFewDiamondsOpensStore() {
        // A round costs 2.
        Preference.setCoins(1);
        for (Class<? extends Activity> game : new Class[]{Spinner.class, ScratchCard.class}) {
            Activity screen = open(game);
            (screen instanceof Spinner ? ((Spinner) screen).spinnow : ((ScratchCard) screen).scratchcardbtn1).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            assertEquals("Out of Coins", ((TextView) popup.findViewById(R.id.title)).getText().toString());
            popup.findViewById(R.id.yesbutton1).performClick();
            assertEquals(Store.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(1, Preference.getCoins());
        }
    }
}
