package com.selnozo.mindi;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the layouts use for labels and text buttons.
 */
public class MagicTextView extends AppCompatTextView {

    /**
     * The two-argument constructor is the one layout inflation calls for views declared in XML.
     */
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
