/*
 * Drives the private-table screen, opened through the Dashboard's private-table button, and checks
 * the choices it offers and what it hands on when a table is created. open stores the chip balance
 * before the screen is built, so the balance at creation decides between the choice screen and the
 * out-of-coins popup. setUp resets the shared application and the running flag that the shared
 * helpers rely on.
 */
package com.selnozo.mindi;

import static com.selnozo.mindi.DashboardTest.dialogText;
import static com.selnozo.mindi.DashboardTest.start;
import static com.selnozo.mindi.DashboardTest.tap;
import static org.junit.Assert.*;

import com.utils.AppData;
import com.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The private table, opened from the Dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class PrivatetableTest {
    AppData myData = AppData.getInstance();

    @Before
    public void setUp() {
        DashboardTest.app = RuntimeEnvironment.getApplication();
        myData.isApprunning = false;
    }

    /**
     * The intent comes from tapping the button on a started Dashboard, so the screen receives
     * whatever extras the Dashboard attaches.
     */
    private Privatetable open(long chips) {
        Preference.SetChips(chips);
        return Robolectric.buildActivity(Privatetable.class, tap(start().get().privatetablebtn)).setup().get();
    }

    @Test
    public void choicesOpenTheGameForTheDecks() {
        Privatetable p = open(50000);
        assertEquals("2,500", p.betpriceamount.getText().toString());
        // tap yields null because checking a deck box starts no other screen. The checked box is
        // then disabled so it can't be unchecked, and the other boxes clear.
        assertNull(tap(p.deckcheckbox[2]));
        assertTrue(p.deckcheckbox[2].isChecked());
        assertFalse(p.deckcheckbox[2].isEnabled());
        assertFalse(p.deckcheckbox[0].isChecked());
        assertTrue(p.deckcheckbox[0].isEnabled());
        tap(p.modecheckbox[1]);
        assertFalse(p.modecheckbox[0].isChecked());
        assertFalse(p.modecheckbox[1].isEnabled());
        assertEquals(10, p.seekproggressbar.getMax());
        p.seekproggressbar.setProgress(0);
        assertEquals("2,500", p.betpriceamount.getText().toString());
        // The slider runs from 0 to 10: position 0 shows 2,500 and position 4 shows 10,000.
        p.seekproggressbar.setProgress(4);
        assertEquals("10,000", p.betpriceamount.getText().toString());
        // Deck box 2 becomes three decks and mode box 1 becomes "K" in the shared AppData that the
        // game screen reads. The bet on screen becomes the boot value, and the private table
        // closes.
        assertEquals(".Playingsixplayer", DashboardTest.opened(p.createtablebtn));
        assertEquals(3, myData.deck);
        assertEquals("K", myData.mode);
        assertEquals(10000, myData.bootValue);
        assertTrue(p.isFinishing());
    }

    @Test
    public void underThousandChipsGivesOutOfCoins() {
        Privatetable p = open(800);
        assertEquals("Out of Coins", dialogText(R.id.title));
        // Clears the recorded dialogs, so the next assertion proves the create button raised the
        // popup again.
        org.robolectric.shadows.ShadowDialog.reset();
        assertNull(tap(p.createtablebtn));
        assertEquals("Out of Coins", dialogText(R.id.title));
        assertFalse(p.isFinishing());
    }
}
