/*
 * Checks three small utilities: the app-wide background flag kept by screens' start and stop, the
 * round image view's drawing, and the short chip-number format under another locale. Native
 * graphics mode makes the drawn bitmap hold real pixels.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selnozo.mindi.MiniGames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land")
public class OwnClassesTest {

    @Test
    public void backgroundOnlyWhenLastScreenStops() {
        Preference.isAppInBackground = true;
        ActivityController<MiniGames> first = Robolectric.buildActivity(MiniGames.class).setup();
        // Starting any screen clears the flag.
        assertFalse(Preference.isAppInBackground);
        ActivityController<MiniGames> second = Robolectric.buildActivity(MiniGames.class).setup();
        first.pause().stop();
        // Still false while the second screen is started. The flag turns true only when the last
        // started screen stops, and a new start clears it again.
        assertFalse(Preference.isAppInBackground);
        second.pause().stop();
        assertTrue(Preference.isAppInBackground);
        second.start();
        assertFalse(Preference.isAppInBackground);
    }

    @Test
    public void circleLeavesCornersClear() {
        CircularImageView view = new CircularImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.setBorderWidth(4);
        view.setBorderColor(Color.BLUE);
        // Without a layout the view has no size to draw into. Here it is 100 by 100 with a 4-pixel
        // border.
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Corner (3,3) lies outside the circle and stays transparent, (50,1) falls in the blue
        // border at the top, and the centre shows the red image.
        assertEquals(0, Color.alpha(bitmap.getPixel(3, 3)));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 1));
    }

    @Test
    public void chipsAbbreviateUnderCommaDecimalLocale() {
        Locale before = Locale.getDefault();
        try {
            // Germany uses a comma for decimals, yet the short form keeps "1.5 M". The default
            // locale is restored so later tests are unaffected.
            Locale.setDefault(Locale.GERMANY);
            assertEquals("1.5 M", Preference.NumFormat(1500000));
        } finally {
            Locale.setDefault(before);
        }
    }
}
