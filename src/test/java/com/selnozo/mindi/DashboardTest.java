/*
 * Robolectric tests that start the app at its launcher Login screen, move on to Dashboard, and
 * check what Dashboard shows and what each button opens or changes. setUp resets the shared
 * AppData and Music state and makes the app's task the front one. start() replays Login's delayed
 * hand-off on the paused main looper. tap() waits past the tap guards, drops intents started
 * earlier, and returns the intent the click started, or null. AppData and Preference are shared
 * singletons, so tests that depend on the balance set the chips before start().
 */
package com.selnozo.mindi;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.utils.AppData;
import com.utils.Music;
import com.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** From the app's start: Login, then the Dashboard it opens and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class DashboardTest {
    /**
     * Static so the static helpers can reach it; setUp assigns it again before each test.
     */
    static Application app;
    /**
     * The AppData singleton outlives each test, so setUp clears its running flag before Login
     * starts again.
     */
    AppData myData = AppData.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        myData.isApprunning = false;
        // Music is rebuilt for this test's application, its sounds loaded at once; it only plays
        // while the app's own task is in front.
        Music.musicManager = null;
        // Runs each AsyncTask on the calling thread right away, so work a screen starts in the
        // background is done before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The ActivityManager shadow reports one running task with Login on top, so the app's
        // check that its own task is in front passes.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Login.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        zbn.zbc(app).zbd();
    }

    /** The launcher Login opens the Dashboard 500 ms later, then goes away. */
    static ActivityController<Dashboard> start() {
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).setup();
        // Nothing is started at 400 ms and the Dashboard intent is there at 500 ms, which pins
        // Login's delay between those two times.
        idle(400);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), intent.getComponent().getClassName());
        assertTrue(login.get().isFinishing());
        // Dashboard is built from the intent Login sent, so any extras Login put in it reach the
        // screen.
        ActivityController<Dashboard> dash = Robolectric.buildActivity(Dashboard.class, intent).setup();
        // Login stops only after Dashboard has started, as on a device. Utils' count of started
        // screens goes 1, 2, 1 and never reaches zero, so no background event fires during the
        // switch.
        login.pause().stop().destroy();
        // Runs what Dashboard posted during setup, without moving the clock.
        idle(0);
        return dash;
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task due by then.
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    /** A user's tap, after the screens' tap guards; gives the screen it opened, if any. */
    static Intent tap(View view) {
        // A full second of looper time passes, so any time-based guard against repeated taps lets
        // the click through.
        idle(1000);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        view.performClick();
        // Runs what the click posted, so a screen it starts is already recorded.
        idle(0);
        return shadowOf(app).getNextStartedActivity();
    }

    static String opened(View view) {
        // tap returns null when no screen opened, so call this only where a screen is expected;
        // otherwise it throws a NullPointerException.
        return tap(view).getComponent().getShortClassName();
    }

    static String dialogText(int id) {
        // Reads the most recent dialog only, so a dialog left over from earlier can satisfy the
        // check unless ShadowDialog is reset first.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static boolean played(int sound) {
        // True if the SoundPool shadow has recorded this sound resource since the last
        // clearPlayed.
        return shadowOf(Music.spoolsound).wasResourcePlayed(sound);
    }

    @Test
    public void startShowsPlayerAndSoundBoxSilencesMusic() throws Exception {
        // The 40x30 PNG lets the check below confirm that the avatar comes from this file: its
        // width of 40 is read back as the drawable's intrinsic width.
        File pic = new File(app.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Preference.SetUserPicture(pic.getPath());
        Preference.SetUserName("Krishna");
        Preference.SetChips(2500000);
        Preference.setCoins(7);
        ActivityController<Dashboard> dash = start();
        Dashboard d = dash.get();
        // The qualifiers give a 731x411 dp landscape screen; at the default density one dp is one
        // pixel, so these are the pixel sizes.
        assertEquals(731, myData.Width);
        assertEquals(411, myData.Height);
        assertEquals("1.0", myData.version);
        // The name set above has seven letters; only its first five are shown, followed by three
        // dots.
        assertEquals("Krish...", d.profileusernamedashboard.getText().toString());
        assertEquals(40, d.profilepicimage.getDrawable().getIntrinsicWidth());
        // 2,500,000 chips are shown as millions with one decimal.
        assertEquals("2.5 M", d.coinstorebtn.getText().toString());
        assertEquals("7", d.coinstorebtn1.getText().toString());
        assertEquals("1.0", d.version.getText().toString());
        // The picture is gone when the player comes back: the default avatar, the path forgotten.
        pic.delete();
        // Resuming reads the picture path again, so the deleted file is noticed here.
        dash.pause().resume();
        assertEquals(R.drawable.default_avatar, shadowOf(d.profilepicimage.getDrawable()).getCreatedFromResId());
        assertEquals("", Preference.GetUserPicture());

        // Called directly, without tap, because the sound toggle opens no screen and needs no
        // guard delay.
        d.soundbtn.performClick();
        assertFalse(Preference.GetSound());
        // Clearing first makes the next check count only sounds played by the following tap.
        shadowOf(Music.spoolsound).clearPlayed();
        tap(d.onedeckbtn);
        assertEquals(View.VISIBLE, d.submodedeckone.getVisibility());
        assertFalse(played(R.raw.button_click));
        d.soundbtn.performClick();
        assertTrue(Preference.GetSound());
        shadowOf(Music.spoolsound).clearPlayed();
        tap(d.twodeckbtn);
        assertTrue(played(R.raw.button_click));
    }

    @Test
    public void quickPlayPicksTableFromChips() {
        Preference.SetChips(20000);
        Dashboard d = start().get();
        // The one-deck button only opens its sub-mode panel, so no screen starts.
        assertNull(tap(d.onedeckbtn));
        assertEquals(View.VISIBLE, d.submodedeckone.getVisibility());
        assertEquals(View.GONE, d.submodedecktwo.getVisibility());
        assertEquals(".Playing", opened(d.hidemode));
        assertEquals(View.GONE, d.submodedeckone.getVisibility());
        // With 20000 chips, one-deck hide mode picks the 5000 boot table; the expected category
        // keeps its trailing space.
        assertEquals(1, myData.deck);
        assertEquals("H", myData.mode);
        assertEquals(5000, myData.bootValue);
        assertEquals("Medium ", myData.category);
    }

    @Test
    public void quickPlayLowBalancesAndOutOfCoins() {
        Preference.SetChips(1200);
        Dashboard d = start().get();
        tap(d.threedeckbtn);
        // With 1200 chips, three-deck katte mode opens the six-player screen on the 500 boot
        // table.
        assertEquals(".Playingsixplayer", opened(d.kattemode3));
        assertEquals(3, myData.deck);
        assertEquals("K", myData.mode);
        assertEquals(500, myData.bootValue);
        // 999 chips are too few for two-deck hide mode, so the tap opens no screen and shows the
        // out-of-coins dialog.
        Preference.SetChips(999);
        tap(d.twodeckbtn);
        assertNull(tap(d.hidemode2));
        assertEquals("Out of Coins", dialogText(R.id.title));
        assertEquals("Buy coins", dialogText(R.id.yesbutton1));
        // The dialog's yes button leads to the Store.
        assertEquals(".Store", opened(ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton1)));
    }

    @Test
    public void shareFeedbackAndRate() {
        Dashboard d = start().get();
        Intent share = tap(d.sharebtn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's store-page query, so the package name in it is
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.selnozo.mindi"));
        assertEquals("market://details?id=com.selnozo.mindi", tap(d.rateusbtn).getDataString());
        assertTrue(Preference.GetRate());
        // Feedback starts a chooser whose wrapped intent is the mail intent; its subject carries
        // the app version.
        Intent mail = tap(d.feedbackbtn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback%40cardgame.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("1.0"));
        // Dashboard finishes after sending feedback.
        assertTrue(d.isFinishing());
    }

    @Test
    public void withoutNetworkThePopupInstead() {
        Dashboard d = start().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are reported as disconnected, so Dashboard sees no network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        for (View button : new View[]{d.sharebtn, d.rateusbtn, d.feedbackbtn}) {
            ShadowDialog.reset();
            // Each button opens nothing and shows the no-internet popup instead. ShadowDialog is
            // reset first, so the popup found is the one this tap showed.
            assertNull(tap(button));
            assertEquals("No Internet Available", dialogText(R.id.title));
        }
        assertFalse(d.isFinishing());
    }

    @Test
    public void leaderboardAndSilentSignIn() {
        Dashboard d = start().get();
        // No account: the served client's silent sign-in fails and asks for the sign-in screen.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("SignInHubActivity"));
        assertNull(tap(d.leaderboardbtn));
        // A last account without the games scopes: silent sign-in fails, the score and the
        // leaderboard go through that account.
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignIn.getAccountForScopes(app, new Scope(Scopes.EMAIL)));
        d = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(0);
        // One LeaderboardsClient log appears, from the score and leaderboard calls made through
        // that account.
        assertEquals(1, ShadowLog.getLogsForTag("LeaderboardsClient").size());
        assertNull(tap(d.leaderboardbtn));
        // The sign-in screen's part: the served client keeps the account (zbn, auth 20.7.0).
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN, GoogleSignIn.getAccountForScopes(app, Games.SCOPE_GAMES_LITE));
        d = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(0);
        // With the games scope set, the second LeaderboardsClient log records the submitted score
        // of 100000.
        assertTrue(ShadowLog.getLogsForTag("LeaderboardsClient").get(1).msg.startsWith("score 100000 "));
        // The stand-in's leaderboard Task fails: Dashboard's failure listener takes it.
        int noAccount = ShadowLog.getLogsForTag("TUT").size();
        assertNull(tap(d.leaderboardbtn));
        // The failed leaderboard request adds no log under TUT.
        assertEquals(noAccount, ShadowLog.getLogsForTag("TUT").size());
        // Puts the served client back into the no-account state that setUp creates and that the
        // first step of this test relied on.
        zbn.zbc(app).zbd();
    }

    @Test
    public void backAsksExitAndNoKeepsTheApp() {
        ActivityController<Dashboard> dash = start();
        dash.get().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Exit Game", dialogText(R.id.title));
        exit.findViewById(R.id.nobutton2).performClick();
        // The no button only closes the dialog; Dashboard stays open.
        assertFalse(exit.isShowing());
        assertFalse(dash.get().isFinishing());
        // Home: the app goes to the background and its notifications are cleared.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, new Notification());
        // Stopping the only started screen brings Utils' count to zero, so the app counts as in
        // the background and its notifications are cleared.
        dash.pause().stop();
        assertTrue(Preference.isAppInBackground);
        assertEquals(0, shadowOf(nm).size());
        // Starting again brings the count back to one, and the flag turns off.
        dash.start();
        assertFalse(Preference.isAppInBackground);
    }

    @Test
    public void interstitialBetweenGames() {
        Dashboard d = start().get();
        assertNotNull(Dashboard.mInterstitialAd);
        assertEquals(".MiniGames", opened(d.minigamesbtn));
        // Opening the mini games logs an analytics event whose content type names them.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("content_type=MINIGAMES"));
        tap(d.onedeckbtn);
        Playing p = Robolectric.buildActivity(Playing.class, tap(d.hidemode)).setup().get();
        // The robots play; the player taps the first card the rules allow, to the game's end.
        Intent winner = null;
        // Runs up to 300 seconds of looper time. Each second, the robots play and every card at
        // full alpha (one the rules allow) is tapped. The loop stops when a screen starts, which
        // should be Winner.
        for (int i = 0; i < 300 && winner == null; i++) {
            idle(1000);
            ViewGroup hand = p.findViewById(R.id.ownhand);
            // Walks the hand from the last card down, so a card removed by its own click does not
            // shift the cards still to be visited.
            for (int c = hand.getChildCount() - 1; c >= 0; c--) {
                if (hand.getChildAt(c).getAlpha() == 1f) hand.getChildAt(c).performClick();
            }
            winner = shadowOf(app).getNextStartedActivity();
        }
        Winner w = Robolectric.buildActivity(Winner.class, winner).setup().get();
        // The balance before the new game, so the boot deducted for that game can be checked.
        long chips = Preference.GetChips();
        Object ad = Dashboard.mInterstitialAd;
        shadowOf(Music.spoolsound).clearPlayed();
        // New game: the ad is shown and dismissed, then Winner's 1002 deals the next game.
        assertNull(tap(w.newgamebtn));
        assertEquals("Winner", myData.clickScreen);
        assertTrue(w.isFinishing());
        // The new game takes exactly the boot value from the balance.
        assertEquals(chips - myData.bootValue, Preference.GetChips());
        assertTrue(played(R.raw.dealt_card));
        assertNotNull(Dashboard.mInterstitialAd);
        // A new interstitial has been loaded in place of the one that was shown.
        assertNotSame(ad, Dashboard.mInterstitialAd);
    }
}
