/*
 * Lets the user type a number of diamonds, shows its cost in chips at 5000 chips each, and on
 * Convert moves chips from the stored chip balance into the coin balance, both kept through
 * Preference. A text watcher keeps the Chips label in step with the edit box, and the Convert
 * handler reads that label back as the amount to spend. Results and refusals are shown through one
 * shared dialog builder, which onCreate creates right after the views are bound. Back presses are
 * ignored, so only the close icon leaves the screen.
 */
package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.utils.Preference;

public class ConvertChipsToDiamond extends BaseAd {
    TextView enterDiamond, txtChips, Chips;
    EditText edtDiamond;
    ImageView close;
    Button Convert;
    AlertDialog.Builder builder;

    private void findIds() {
        enterDiamond = findViewById(R.id.enterDiamond);
        txtChips = findViewById(R.id.txtChips);
        Chips = findViewById(R.id.Chips);
        close = findViewById(R.id.close);
        Convert = findViewById(R.id.Convert);
        edtDiamond = findViewById(R.id.edtDiamond);
        close.setOnClickListener(view -> finish());
        Convert.setOnClickListener(view -> {
            // The label holds the cost written by the text watcher, e.g. typing 3 shows 15000, so
            // this reads 15000.
            long chips = Long.parseLong(Chips.getText().toString().trim());
            // Up to the whole balance may be spent.
            if (chips <= Preference.GetChips()) {
                Preference.SetChips(Preference.GetChips() - chips);
                // 5000 chips per diamond
                long converted = chips / 5000;
                Preference.setCoins(Preference.getCoins() + converted);
                showDialogMain("Success", "Successfully Converted " + converted + " Diamond.");
                // Clearing the box also fires the watcher, which sets the cost label to 0 before
                // the next line does the same.
                edtDiamond.setText("");
                Chips.setText("0");
            } else {
                showDialogMain("Alert", "You don't have enough chips..!");
            }
        });
    }

    private void showDialogMain(String title, String text) {
        builder.setMessage(text).setTitle(title);
        // Not cancelable, so the dialog closes only through its OK button.
        builder.setMessage(text).setCancelable(false).setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_chips_to_diamond);
        findIds();
        // Built after findIds, but before any click can reach showDialogMain, which depends on it.
        builder = new AlertDialog.Builder(this);
        edtDiamond.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() != 0) {
                        // Too many digits for an int throw; the catch then shows no cost, as for
                        // an empty box.
                        int diamond = Integer.parseInt(String.valueOf(s));
                        // The long cast keeps the product from overflowing int, e.g. 1000000
                        // diamonds gives 5000000000 chips.
                        Chips.setText("" + ((long) diamond * 5000));
                    } else {
                        Chips.setText("0");
                    }
                } catch (NumberFormatException e) {
                    Chips.setText("0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Left empty so the back key does nothing; the close icon is the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
