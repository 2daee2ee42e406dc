/*
 * Robolectric tests that put the player at a Mindi table, either through the Dashboard's deck and
 * mode buttons or built directly with fixed settings, and play allowed cards on the player's turns
 * until the table starts Winner. The intent that reaches Winner is then checked against the table
 * for seats, robot names, tricks, mindis, games counted and chip settlement. Short games are
 * forced by writing the teams' mindi counts and calling GameOver directly. The tests share the
 * AppData singleton and the tables' static handlers, so setUp resets the parts that would carry
 * from one test to the next.
 */
package com.selnozo.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.utils.AppData;
import com.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class GameTableTest {
    /**
     * Shared singleton: the tests write deck, mode and bootValue into it and read bootValue and
     * totalbootvalue back from it.
     */
    private final AppData myData = AppData.getInstance();

    @Before
    public void setUp() {
        // Login measures the screen at start; without it Winner sends the app back to Login.
        myData.calculatedisplaysize(RuntimeEnvironment.getApplication());
        // The rate-us test counts its dialogs from a zero game counter, and the exit tests expect
        // the finished tables to leave their static handlers null.
        myData.rateuslogiccounter = 0;
        Playing.handler = null;
        Playingsixplayer.handler = null;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock, running every post that falls due within ms,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next started screen of that class, skipping others (the Dashboard's sign-in). */
    private static Intent started(Class<?> screen) {
        // Each call pops one intent from the started queue, so any non-matching screen passed over
        // here is lost; null means the queue ran dry without a match.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** Taps the first card of the hand that the rules allow (or refuse); false when there is none. */
    private static boolean tap(GameTable table, boolean allowed) {
        // Hand views are scanned in order; each tag holds the card string, and seat 0 is the
        // player.
        for (int c = 0; c < table.ownhand.getChildCount(); c++) {
            View card = table.ownhand.getChildAt(c);
            if (table.logic.canPlay(0, (String) card.getTag()) == allowed) {
                card.performClick();
                return true;
            }
        }
        return false;
    }

    /** Plays an allowed card on each of the player's turns until the table starts Winner. */
    private static Intent playOut(GameTable table, Runnable eachStep) {
        // Up to 3000 rounds of 500 ms; eachStep runs after the player's tap but before the robots
        // get looper time to play.
        for (int i = 0; i < 3000; i++) {
            Intent next = started(Winner.class);
            if (next != null) return next;
            if (table.isMyTurn) tap(table, true);
            eachStep.run();
            idle(500);
        }
        throw new AssertionError("the game did not end");
    }

    /** Opens the deck panel on the Dashboard, taps the mode and builds the table it starts. */
    private GameTable startFromDashboard(boolean six) {
        // Enough chips for any boot, so that the charge can be checked as 100000 minus bootValue.
        Preference.SetChips(100000);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(1000);
        (six ? dashboard.threedeckbtn : dashboard.onedeckbtn).performClick();
        idle(1000);
        (six ? dashboard.kattemode3 : dashboard.hidemode).performClick();
        Class<? extends GameTable> screen = six ? Playingsixplayer.class : Playing.class;
        // The mode tap started the table; started skips the sign-in screen the Dashboard also
        // starts.
        GameTable table = Robolectric.buildActivity(screen, started(screen)).setup().get();
        assertEquals(six ? "Hukam: none yet" : "Hukam: hidden", table.hukamtxt.getText().toString());
        // Four seats share one 52-card deck, 13 each; six seats share three decks, 156 / 6 = 26
        // each.
        assertEquals(six ? 26 : 13, table.logic.getHand(0).size());
        assertEquals(100000 - myData.bootValue, Preference.GetChips());
        // The player pays one boot and the pot holds one per seat, e.g. four seats at a boot of
        // 100 make 400.
        assertEquals(myData.bootValue * table.GetSeats(), myData.totalbootvalue);
        return table;
    }

    /** Plays the game out and checks what reaches Winner, the counts, the chips and what Winner shows. */
    private Winner playToWinner(GameTable table, int hands, int mindis, Runnable eachStep) {
        // Games played before this one, so that exactly one more can be expected afterwards.
        int games = Preference.GetGameWin() + Preference.GetGameLost();
        long chips = Preference.GetChips();
        Intent result = playOut(table, eachStep);
        int seats = table.GetSeats();
        assertEquals(seats, result.getIntExtra("Player", 0));
        // One entry per robot seat, in seat order 1 to seats - 1.
        ArrayList<HashMap<String, String>> robots = (ArrayList<HashMap<String, String>>) result.getSerializableExtra("DATA");
        assertEquals(seats - 1, robots.size());
        for (int s = 1; s < seats; s++) {
            // GetSeatSlots maps a seat number to the index of the name view shown for it, which
            // may hold a shortened name with more text after it.
            String shown = table.seatname[table.GetSeatSlots()[s]].getText().toString();
            assertTrue(shown.startsWith(Preference.GetShortName(robots.get(s - 1).get("name"))));
        }
        // Every hand produces one trick, so both teams' tricks add up to the cards dealt per seat.
        assertEquals(hands, result.getIntExtra("MY_HAND", 0) + result.getIntExtra("OPPO_HAND", 0));
        int taken = 0;
        // Four entries per team, one per suit; one deck holds 4 mindis and three decks hold 12.
        for (int c = 0; c < 4; c++) taken += result.getIntArrayExtra("MY_MINDI")[c] + result.getIntArrayExtra("OPPO_MINDI")[c];
        assertEquals(mindis, taken);
        assertEquals(games + 1, Preference.GetGameWin() + Preference.GetGameLost());
        boolean won = result.getBooleanExtra("WINNER", false);
        long settled = Preference.GetChips();
        Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
        long amount = Long.parseLong(winner.woncoinamount.getText().toString().replace(",", ""));
        // Chips are read before Winner is built, so this checks what the table settled: a win
        // returns the boot plus the amount shown, a loss leaves the balance as it was.
        assertEquals(won ? chips + myData.bootValue + amount : chips, settled);
        // The extra group of Winner is shown only for six seats.
        assertEquals(seats == 6 ? View.VISIBLE : View.GONE, winner.const1group.getVisibility());
        // The player's name takes slot 0 on a win and slot 3 on a loss.
        assertEquals(Preference.GetUserName(), winner.username[won ? 0 : 3].getText().toString());
        return winner;
    }

    @Test
    public void fourPlayerGameFromDashboardEndsInWinnerThenExit() {
        GameTable table = startFromDashboard(false);
        Winner winner = playToWinner(table, 13, 4, () -> { });
        idle(2000);
        winner.exitbtn.performClick();
        idle(100);
        assertTrue(winner.isFinishing() && table.isFinishing());
        // Leaving through Winner finishes the table, which clears its handler.
        assertNull(Playing.handler);
    }

    @Test
    public void sixPlayerGameCountsAcesAndKingsThenNewGame() {
        Playingsixplayer table = (Playingsixplayer) startFromDashboard(true);
        // Three copies of each card: the counts the robots read are the copies no longer in a hand.
        Runnable counts = () -> {
            // Indexes 0 to 3 count aces by suit in the order of "KLFS", 4 to 7 kings; ranks 14 and
            // 13 are taken as ace and king.
            int[] left = new int[8];
            for (int s = 0; s < 6; s++) {
                for (String card : table.logic.getHand(s)) {
                    int c = "KLFS".indexOf(card.charAt(0));
                    if (card.endsWith("14")) left[c]++;
                    if (card.endsWith("13")) left[4 + c]++;
                }
            }
            int[] read = {table.acekplayed, table.acelplayed, table.acefplayed, table.acecplayed,
                    table.kingkplayed, table.kinglplayed, table.kingfplayed, table.kingcplayed};
            // E.g. two aces of suit L still in hands means one played, so acelplayed must be 1.
            for (int i = 0; i < 8; i++) assertEquals(3 - left[i], read[i]);
        };
        // 26 tricks and 12 mindis from three decks.
        Winner winner = playToWinner(table, 26, 12, counts);
        long chips = Preference.GetChips();
        idle(2000);
        winner.newgamebtn.performClick();
        idle(100);
        assertTrue(winner.isFinishing());
        // A new game charges one more boot from the settled balance.
        assertEquals(chips - myData.bootValue, Preference.GetChips());
        // The same table object is reused for the new deal, so counts run again and must all be
        // back at 0 with every card in a hand.
        assertEquals(26, table.logic.getHand(0).size());
        counts.run();
    }

    private GameTable table(long chips) {
        // One deck in mode "H" with a fixed boot of 100, so the settlement sums below are known
        // numbers.
        myData.deck = 1;
        myData.mode = "H";
        myData.bootValue = 100;
        Preference.SetChips(chips);
        return Robolectric.buildActivity(Playing.class).setup().get();
    }

    /** Ends the game with these mindis per team and opens the Winner it starts. */
    private static Winner end(GameTable table, int[] mine, int[] theirs) {
        // Row 0 is the player's team and row 1 the other, four suit counts each; GameOver then
        // starts Winner from them.
        table.logic.teamMindis = new int[][]{mine, theirs};
        table.GameOver();
        return Robolectric.buildActivity(Winner.class, started(Winner.class)).setup().get();
    }

    @Test
    public void refusedCardStaysInTheHand() {
        GameTable table = table(1000);
        for (int i = 0; i < 3000; i++) {
            // Only the player's turns are tried; a hand with no refused card plays an allowed one
            // to move the game on.
            if (table.isMyTurn) {
                int before = table.logic.getHand(0).size();
                if (tap(table, false)) {
                    assertEquals(before, table.logic.getHand(0).size());
                    assertEquals(before, table.ownhand.getChildCount());
                    assertTrue(table.isMyTurn);
                    assertEquals("You can't play this card now", ShadowToast.getTextOfLatestToast());
                    return;
                }
                tap(table, true);
            }
            idle(500);
        }
        throw new AssertionError("no card was refused");
    }

    @Test
    public void newGameWithoutTheBootSendsDashboardOutOfCoins() {
        // The boot of 100 is taken when the table opens, leaving 50, less than the next boot.
        GameTable table = table(150);
        assertEquals(50, Preference.GetChips());
        List<Message> got = new ArrayList<>();
        // The looper recycles a message after dispatch, so a copy is kept for checking afterwards.
        Dashboard.handler = new Handler(Looper.getMainLooper(), m -> got.add(Message.obtain(m)));
        // One mindi against two is a loss, so no boot comes back.
        Winner winner = end(table, new int[]{1, 0, 0, 0}, new int[]{2, 0, 0, 0});
        idle(2000);
        winner.newgamebtn.performClick();
        idle(100);
        assertTrue(winner.isFinishing() && table.isFinishing());
        assertNull(Playing.handler);
        assertEquals(50, Preference.GetChips());
        assertTrue(got.stream().anyMatch(m -> m.what == 2009 && m.arg1 == 1));
    }

    @Test
    public void settlementFollowsWhatWinnerShows() {
        GameTable table = table(1000);
        // A win pays back the boot plus the amount shown (100, or 300 when the other team took
        // no mindi); a team without mindi loses one more boot.
        long chips = Preference.GetChips();
        Winner winner = end(table, new int[]{1, 1, 0, 1}, new int[]{1, 0, 0, 0});
        assertEquals("100", winner.woncoinamount.getText().toString());
        // Balance 900 after the boot; the win adds 100 back plus 100 shown, making 1100.
        assertEquals(chips + 200, Preference.GetChips());
        winner = end(table, new int[]{1, 1, 0, 1}, new int[]{0, 0, 0, 0});
        assertEquals("300", winner.woncoinamount.getText().toString());
        // The second win adds 100 plus 300, making 1500, which is chips + 600.
        assertEquals(chips + 600, Preference.GetChips());
        end(table, new int[]{0, 0, 0, 0}, new int[]{1, 1, 1, 1});
        // The player's team lost with no mindi: no refund and one more boot taken, 1500 - 100 =
        // 1400.
        assertEquals(chips + 500, Preference.GetChips());
    }

    @Test
    public void rateUsAskedOnAWinAfterMoreThanThreeGames() {
        GameTable table = table(1000);
        boolean[] wins = {true, false, true, false, true, true};
        for (int i = 0; i < wins.length; i++) {
            // Three mindis beat one, so the first array given to the player's team decides the
            // win.
            int[] more = {2, 1, 0, 0}, less = {1, 0, 0, 0};
            end(table, wins[i] ? more : less, wins[i] ? less : more);
            // The third game is a win with too few games and the fourth a loss; the fifth, a win,
            // asks once, and the sixth win adds no second dialog.
            assertEquals(i < 4 ? 0 : 1, ShadowDialog.getShownDialogs().size());
        }
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratenowbtn).isShown());
    }
}
