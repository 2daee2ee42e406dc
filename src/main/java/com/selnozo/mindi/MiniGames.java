/*
 * Shows a menu with four buttons. Two open the Spinner and ScratchCard screens, one opens
 * ConvertChipsToDiamond, and the close icon finishes this screen. Each click plays a fade on the
 * tapped view and logs an event through AppData before acting. The diamond button's label shows
 * the formatted coin balance and is refreshed in onResume, so after a conversion it shows the new
 * total on return.
 */
package com.selnozo.mindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.utils.AppData;
import com.utils.Preference;

public class MiniGames extends BaseAd implements View.OnClickListener {
    AppData myData = AppData.getInstance();
    Button scratchcardbtn, spinnerbtn,dimondstorebtn;
    ImageView close;
    /**
     * Fades from full opacity to half and is shared by all four buttons.
     */
    private final AlphaAnimation buttonclick=new AlphaAnimation(1F, 0.5F);
    private void DefineIds() {
        scratchcardbtn = findViewById(R.id.scratchcardbtn);
        scratchcardbtn.setOnClickListener(this);
        spinnerbtn = findViewById(R.id.spinnerbtn);
        spinnerbtn.setOnClickListener(this);
        close=findViewById(R.id.close);
        close.setOnClickListener(this);
        dimondstorebtn=findViewById(R.id.dimondstorebtn);
        dimondstorebtn.setOnClickListener(this);
        // Sets the first label here; onResume rewrites it after onCreate in any case.
        dimondstorebtn.setText(String.format("%s", Preference.NumFormat(Preference.getCoins())));
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by reference against the stored fields, so a click from any
        // other view does nothing.
        if (view == spinnerbtn) {
            spinnerbtn.startAnimation(buttonclick);
            myData.SendFireBaseEvent("MINIGAMES", "ONCLICK","SPINNERBTN");
            Intent intent = new Intent(getApplicationContext(), Spinner.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (view == scratchcardbtn) {
            scratchcardbtn.startAnimation(buttonclick);
            myData.SendFireBaseEvent("MINIGAMES", "ONCLICK","SCRATCHCARDBTN");
            Intent intent = new Intent(getApplicationContext(), ScratchCard.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }else if(view == close){
            close.startAnimation(buttonclick);
            myData.SendFireBaseEvent("MINIGAMES", "ONCLICK","CLOSE");
            finish();
        }else if (view == dimondstorebtn) {
            dimondstorebtn.startAnimation(buttonclick);
            myData.SendFireBaseEvent("MINIGAMES", "ONCLICK","Dimondstorebtn");
            Intent intent = new Intent(getApplicationContext(), ConvertChipsToDiamond.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minigames);
        DefineIds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        dimondstorebtn.setText(String.format("%s", Preference.NumFormat(Preference.getCoins())));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
