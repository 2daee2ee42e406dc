package com.utils;

import android.app.Activity;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selnozo.mindi.Dashboard;
import com.selnozo.mindi.Playing;
import com.selnozo.mindi.Playingsixplayer;
import com.selnozo.mindi.Profile;
import com.selnozo.mindi.Store;

/**
 * The Store's link to Play billing. A bought chip pack adds its chips to the balance and a bought
 * remove-ads pack sets the remove-ads flag; then the open screens refresh their chips (9965) and
 * the Store closes (2009).
 */
public class CoinStore implements BillingProcessor.IBillingHandler
{
    public BillingProcessor bp;
    /**
     * False until billing reports it is initialised; the Store refuses to buy before that.
     */
    public boolean readytopurchasecoins = false;

    /**
     * The Store that opened billing: its SkuValue and coinsvalue say which pack gives how many
     * chips.
     */
    private Store store;

    /**
     * Binds to Play billing. No licence key is bundled, so none is passed.
     */
    public void SetBilling(Activity activity)
    {
        // SetBilling must be given the Store; any other activity throws ClassCastException here.
        store = (Store) activity;
        bp = new BillingProcessor(activity, null, this);
    }

    public void Release()
    {
        // Calling Release before SetBilling does nothing.
        if (bp != null)
        {
            bp.release();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details)
    {
        // Positions 0..3 are the chip packs; position 4 is remove ads.
        if (store.SkuValue[4].equals(productId))
        {
            Preference.SetIsPurchaseRemoveADS(true);
        }
        else
        {
            // Only positions with a chip count are searched; an unknown productId adds no chips
            // and is not consumed.
            for (int i = 0; i < store.coinsvalue.length; i++)
            {
                if (store.SkuValue[i].equals(productId))
                {
                    // Chips are credited before the consume call, so a failing consume still
                    // leaves them added.
                    Preference.SetChips(Preference.GetChips() + store.coinsvalue[i]);
                    // Chip packs are consumable, so the same pack can be bought again.
                    bp.consumePurchase(productId);
                    break;
                }
            }
        }

        // Only screens whose handler is set get the message.
        if (Dashboard.handler != null)
            Dashboard.handler.sendEmptyMessage(9965);
        if (Profile.handler != null)
            Profile.handler.sendEmptyMessage(9965);
        if (Playing.handler != null)
            Playing.handler.sendEmptyMessage(9965);
        if (Playingsixplayer.handler != null)
            Playingsixplayer.handler.sendEmptyMessage(9965);
        if (Store.handler != null)
            Store.handler.sendEmptyMessage(2009);
    }

    /**
     * Play billing has listed the packs this account owns: an owned remove-ads pack comes back, so
     * the Store's restore row finds it.
     */
    @Override
    public void onPurchaseHistoryRestored()
    {
        // This only sets the flag, never clears it; chip packs are consumed, so none come back
        // here.
        if (bp.isPurchased(store.SkuValue[4]))
        {
            Preference.SetIsPurchaseRemoveADS(true);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error)
    {
        Log.e("CoinStore", "onBillingError: " + errorCode, error);
    }

    @Override
    public void onBillingInitialized()
    {
        // Never set back to false here, not even by Release.
        readytopurchasecoins = true;
    }
}
