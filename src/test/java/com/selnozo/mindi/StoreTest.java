/*
 * Exercises the chip store. setUp starts Login and then the Dashboard, and openStore follows the
 * Dashboard's chip button into the store. Rows are read from the store's grid by position, so row
 * indexes tie the tests to the pack order. Purchases are simulated by calling the billing callback
 * directly. The tests then check the chips, the remove-ads flag, whether the store is finishing
 * and the Dashboard's chip label.
 */
package com.selnozo.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Store: opened from the Dashboard's chip button after the app's own start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class StoreTest {
    Dashboard dashboard;

    @Before
    public void start() {
        // The running flag lives in a shared singleton, so it is reset before each start.
        AppData.getInstance().isApprunning = false;
        // The served billing library initialises through an AsyncTask: run it in line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(Login.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The Dashboard is built without Login's intent. Each screen is followed by one second of
        // main-looper time, so work it posts with a delay has run.
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    Store openStore() {
        // 600 ms of main-looper time runs before the click, so work the Dashboard posts after
        // showing is done.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        dashboard.coinstorebtn.performClick();
        Store store = Robolectric.buildActivity(Store.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return store;
    }

    static View row(Store store, int i, int id) {
        // getChildAt counts only rows the grid has created, so all six rows must fit on the
        // landscape screen this class configures.
        return ((GridView) store.findViewById(R.id.coinstorelist)).getChildAt(i).findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String popup(int id) {
        return text(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void rowsUnpaidAttemptAndPaidPack() {
        Preference.SetChips(1000);
        Store store = openStore();
        // The sixth row is the restore entry. It takes its price label from a string resource and
        // shows "RESTORE" in place of an amount.
        String[] prices = {"Rs. 600", "Rs. 300", "Rs. 180", "Rs. 60", "Rs. 200", store.getString(R.string.restore)};
        for (int i = 0; i < 6; i++)
            assertEquals(prices[i], text(row(store, i, R.id.pricetxt)));
        // The fourth pack's amount goes through the app's own number format.
        assertEquals(Preference.GetNumberFormat("500000"), text(row(store, 3, R.id.coinamounttxt)));
        assertEquals("RESTORE", text(row(store, 5, R.id.coinamounttxt)));

        // A tap on a pack reaches the served billing library (no "Billing not initialized." toast),
        // which has no Play service here: unpaid.
        row(store, 1, R.id.coinsontainer).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The balance stays at 1,000 and the store stays open, since no purchase went through.
        assertEquals(1000, Preference.GetChips());
        assertFalse(store.isFinishing());

        // The billing callback stands for a payment of the second pack (4,000,000 chips).
        store.buycoins.onProductPurchased("selnozo.mindipack3", null);
        ShadowLooper.idleMainLooper();
        // 1,000 + 4,000,000 = 4,001,000. The store closes and the Dashboard label shows the new
        // balance in its short form.
        assertEquals(4_001_000, Preference.GetChips());
        assertTrue(store.isFinishing());
        assertEquals(Preference.NumFormat(4_001_000), text(dashboard.coinstorebtn));
    }

    @Test
    public void removeAdsRestoreAndNoNetwork() {
        Preference.SetChips(1000);
        Store store = openStore();
        row(store, 5, R.id.pricetxt).performClick();
        // Before the remove-ads purchase, restore reports that there is nothing to restore.
        assertEquals("You have not purchased Remove Ads pack", popup(R.id.alertpopupdescription));

        store.buycoins.onProductPurchased("selnozo.mindiremoveads", null);
        ShadowLooper.idleMainLooper();
        assertTrue(Preference.GetIsPurchaseRemoveADS());
        // Buying remove ads adds no chips.
        assertEquals(1000, Preference.GetChips());
        assertTrue(store.isFinishing());

        store = openStore();
        row(store, 5, R.id.pricetxt).performClick();
        assertEquals("Remove Ads Successfully", popup(R.id.alertpopupdescription));
        // Row 4 is the remove-ads pack; once it is owned, a tap shows the already-purchased popup.
        row(store, 4, R.id.pricetxt).performClick();
        assertEquals("Already Purchase", popup(R.id.title));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a pack tap shows the no-internet popup instead of reaching
        // billing.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(store, 0, R.id.coinsontainer).performClick();
        assertEquals("No Internet Available", popup(R.id.title));
    }
}
