/*
 * Robolectric tests of the mini games menu and of the screen that turns chips into diamonds, both
 * reached from the Dashboard set up by ProfileTest's helpers. They check the diamond count shown
 * on the menu, which screen each button starts, the price shown for a diamond amount, and the
 * balances and dialog text after converting.
 */
package com.selnozo.mindi;

import static com.selnozo.mindi.ProfileTest.dashboard;
import static com.selnozo.mindi.ProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class MiniGamesTest {

    /**
     * Taps the view and returns the class name of the screen it started; throws if nothing was
     * started.
     */
    private static String opened(Activity from, int id) {
        tap(from, id);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String dialogMessage() {
        // The message view of the latest dialog, as used by alert dialogs.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void menuShowsDiamondsOpensGamesAndConverts() {
        Preference.setCoins(12);
        Preference.SetChips(25000);
        Dashboard dash = dashboard().get();
        tap(dash, R.id.minigamesbtn);
        // The controller is kept so the menu can be paused and resumed later.
        ActivityController<MiniGames> menu = Robolectric.buildActivity(MiniGames.class,
                shadowOf(dash).getNextStartedActivity()).setup();
        MiniGames m = menu.get();
        assertEquals("12", ((TextView) m.findViewById(R.id.dimondstorebtn)).getText().toString());
        assertEquals(Spinner.class.getName(), opened(m, R.id.spinnerbtn));
        assertEquals(ScratchCard.class.getName(), opened(m, R.id.scratchcardbtn));
        tap(m, R.id.dimondstorebtn);

        ConvertChipsToDiamond c = Robolectric.buildActivity(ConvertChipsToDiamond.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        ((EditText) c.findViewById(R.id.edtDiamond)).setText("2");
        // Two diamonds cost 10000 chips, 5000 each.
        assertEquals("10000", ((TextView) c.findViewById(R.id.Chips)).getText().toString());
        tap(c, R.id.Convert);
        assertEquals("Successfully Converted 2 Diamond.", dialogMessage());
        // 25000 - 10000 = 15000 chips, and 12 + 2 = 14 diamonds.
        assertEquals(15000, Preference.GetChips());
        assertEquals(14, Preference.getCoins());
        // Resuming the menu refreshes its diamond count from the new balance.
        menu.pause().resume();
        assertEquals("14", ((TextView) m.findViewById(R.id.dimondstorebtn)).getText().toString());
    }

    @Test
    public void convertTakesUpToTheWholeBalance() {
        Preference.setCoins(3);
        Preference.SetChips(12000);
        Dashboard dash = dashboard().get();
        tap(dash, R.id.coinstorebtn1);
        ConvertChipsToDiamond c = Robolectric.buildActivity(ConvertChipsToDiamond.class,
                shadowOf(dash).getNextStartedActivity()).setup().get();
        ((EditText) c.findViewById(R.id.edtDiamond)).setText("3");
        tap(c, R.id.Convert);
        // Three diamonds cost 15000, more than the 12000 held, so nothing changes.
        assertEquals("You don't have enough chips..!", dialogMessage());
        assertEquals(12000, Preference.GetChips());
        assertEquals(3, Preference.getCoins());
        // Exactly the cost, with the same amount still typed: converting all chips is allowed and
        // leaves 0.
        Preference.SetChips(15000);
        tap(c, R.id.Convert);
        assertEquals("Successfully Converted 3 Diamond.", dialogMessage());
        assertEquals(0, Preference.GetChips());
        assertEquals(6, Preference.getCoins());
        // More digits than an int holds: no cost is shown.
        ((EditText) c.findViewById(R.id.edtDiamond)).setText("99999999999");
        assertEquals("0", ((TextView) c.findViewById(R.id.Chips)).getText().toString());
    }
}
