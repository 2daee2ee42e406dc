/*
 * Loads one font from assets. If loading fails, the error is printed and `PSRegular` stays null.
 */
package com.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class AppFonts
{
    public Typeface PSRegular;

    public AppFonts(AssetManager assetManager)
    {
        try
        {
            PSRegular = Typeface.createFromAsset(assetManager, "fonts/PoetsenOne-Regular.otf");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
