/*
 * Shows a grid of six store entries and routes taps to a billing helper. BuyChipsAdapter builds
 * each row from parallel arrays indexed by grid position: coinsvalue for the first four rows, and
 * priceamount and SkuValue for all six. A tap checks the network and billing readiness, then row 5
 * reports the stored remove-ads flag, row 4 buys remove-ads unless that flag is set, and rows 0 to
 * 3 buy coins. A static handler, created in onCreate and published to myData in onResume, closes
 * the screen on message 2009 and is cleared in onDestroy.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.CoinStore;
import com.utils.Music;
import com.utils.Preference;

public class Store extends BaseAd implements View.OnClickListener
{
    ImageView storetitleunderline, closebtn;
    GridView coinlist;
    public static Handler handler;
    CoinStore buycoins;
    AppFonts fonts;
    TextView title;
    Music musicManager;
    /**
     * Coin amounts for grid rows 0 to 3 only; the adapter reads this array just for those
     * positions.
     */
    public long coinsvalue[] = new long[]{10_000_000, 4_000_000, 2_000_000, 500_000};
    /**
     * Indexed by grid position, with one entry per row; row 5 shows a string resource instead of
     * its entry.
     */
    String priceamount[] = new String[]{"Rs. 600", "Rs. 300", "Rs. 180", "Rs. 60", "Rs. 200", "Rs. 200"};
    /**
     * Its length of six sets the grid's row count in getCount, so the other per-row arrays must
     * cover positions 0 to 5.
     */
    public String SkuValue[] = new String[]{"selnozo.mindipack4", "selnozo.mindipack3", "selnozo.mindipack2", "selnozo.mindipack1", "selnozo.mindiremoveads", "selnozo.mindiremoveads"};
    AppData myData = AppData.getInstance();
    boolean isDashabord = false;

    private void DefineIds()
    {
        storetitleunderline = findViewById(R.id.storetitleunderline);
        title = findViewById(R.id.title);
        closebtn = findViewById(R.id.close);
        coinlist = findViewById(R.id.coinstorelist);
        title.setTypeface(fonts.PSRegular);

        closebtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Music.buttonclick();
                finish();

                // Called after finish so the closing slide animation applies to this exit.
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);

            }
        });
    }


    /**
     * Result rests only on the stored remove-ads flag: set shows a success message, unset shows a
     * not-purchased message.
     */
    private void checkRestore()
    {
        if (Preference.GetIsPurchaseRemoveADS())
        {
            myData.alertdialogpopup(this, false, "Remove Ads Successfully", "Restore");
            Preference.SetIsPurchaseRemoveADS(true);

        } else
            myData.alertdialogpopup(this, false, "You have not purchased Remove Ads pack", "Restore");
    }

    private void showToast()
    {
        Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // The result is offered to buycoins.bp first; only when that returns false does the
        // default handling run.
        if (!buycoins.bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Back uses the same exit animation as the close button.
        finish();
        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store);

        // Defaults to true when the starting intent carries no such extra.
        isDashabord = getIntent().getBooleanExtra("isDashabord", true);
        fonts = new AppFonts(getAssets());
        musicManager = Music.getInstance(getApplicationContext());
        DefineIds();

        // Billing is set up before the adapter is attached, because row taps read buycoins.
        buycoins = new CoinStore();
        buycoins.SetBilling(this);

        coinlist.setAdapter(new BuyChipsAdapter());

        // Must run before onResume, which passes the new handler to myData.
        this.InitHandler();
    }

    private class BuyChipsAdapter extends BaseAdapter
    {

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            BuyChipsHolder holder;

            // Rows are inflated once and recycled; the holder stored in the tag avoids repeated
            // lookups on reuse.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.storelist, parent, false);
                holder = new BuyChipsHolder();

                holder.coinsontainer = convertView.findViewById(R.id.coinsontainer);
                holder.buynowbtn = convertView.findViewById(R.id.buynowbtn);
                holder.coinamounttxt = convertView.findViewById(R.id.coinamounttxt);
                holder.removeadstag = convertView.findViewById(R.id.removeadstag);
                holder.pricetxt = convertView.findViewById(R.id.pricetxt);
                convertView.setTag(holder);
            } else
                holder = (BuyChipsHolder) convertView.getTag();

            switch (position)
            {
                case 0:
                    holder.coinsontainer.setBackgroundResource(R.drawable.storebox);
                    break;

                case 1:
                    holder.coinsontainer.setBackgroundResource(R.drawable.storebox);
                    break;

                case 2:
                    holder.coinsontainer.setBackgroundResource(R.drawable.storebox);
                    break;

                case 3:
                    holder.coinsontainer.setBackgroundResource(R.drawable.storebox);
                    break;

                case 4:
                    holder.coinsontainer.setBackgroundResource(R.drawable.storebox);
                    break;

                case 5:
                    holder.coinsontainer.setBackgroundResource(R.drawable.storebox);
                    break;
            }

            // Rows 0 to 3 show a formatted coin amount, row 5 shows RESTORE, and row 4 leaves the
            // text as inflated.
            if (position == 0 || position == 1 || position == 2 || position == 3)
                holder.coinamounttxt.setText(Preference.GetNumberFormat(coinsvalue[position] + ""));
            else if (position == 5)
                holder.coinamounttxt.setText("RESTORE");


            if (position == 5)
                holder.pricetxt.setText(R.string.restore);
            else
                holder.pricetxt.setText(priceamount[position]);

            // Built fresh for each bind so it uses this row's position, including when the view is
            // recycled.
            final View.OnClickListener l = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    Music.buttonclick();

                    if (myData.isnetworkavaliable(Store.this))
                    {
                        // Until billing reports ready, every row just shows a toast.
                        if (!buycoins.readytopurchasecoins)
                        {
                            showToast();
                            return;
                        }

                        if (position == 5)
                        {
                            checkRestore();
                            return;
                        } else if (position == 4)
                        {
                            // Row 4 is refused when the flag is already set, and the user is
                            // pointed to the restore row instead.
                            if (Preference.GetIsPurchaseRemoveADS())
                            {
                                myData.alertdialogpopup(Store.this, false, "You have already purchase this package\nPlease Press restore button", "Already Purchase");
                                return;

                            }

                            buycoins.bp.purchase(Store.this, SkuValue[position]);
                            return;
                        }

                        buycoins.bp.purchase(Store.this, SkuValue[position]);

                    } else
                    {
                        myData.alertdialogpopup(Store.this, false, "No network is available. Please check your network connections.", "No Internet Available");

                    }
                }
            };

            // The price text and the row box share one listener, so tapping either starts the same
            // flow.
            holder.pricetxt.setOnClickListener(l);
            holder.coinsontainer.setOnClickListener(l);

            return convertView;
        }

        @Override
        public int getCount()
        {
            return SkuValue.length;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        class BuyChipsHolder
        {
            ImageView coinsontainer, buynowbtn, removeadstag;
            MagicTextView coinamounttxt;
            MagicTextView pricetxt;
        }

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void onDestroy()
    {
        // The billing helper is released before the activity's own teardown.
        if (buycoins != null)
            buycoins.Release();

        super.onDestroy();
        try
        {
            // Clears the static reference so it no longer points at this activity's callback.
            handler = null;
        } catch (Exception e)
        {
            e.printStackTrace();
        } // release the static handler reference
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // If myData holds no screen size, the login screen is started with CLEAR_TOP, which drops
        // the activities above an existing one.
        if (myData.Height == 0 || myData.Width == 0)
        {
            Intent intent = new Intent(this, Login.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Each resume hands the handler to myData, so code that holds myData can send this screen
        // message 2009.
        myData.handler = handler;
        AppData.setContext(this);
    }


    @Override
    protected void onStart()
    {
        super.onStart();

    }

    private void InitHandler()
    {
        handler = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 2009:
                        if (!isFinishing())
                        {
                            finish();
                            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        });
    }

    @Override
    public void finish()
    {
        super.finish();
    }
}
