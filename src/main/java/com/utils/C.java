package com.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shared values of the screens: the screen width (set by AppData.calculatedisplaysize) and the
 * count of interstitials that failed to load in a row.
 */
public class C
{
    /**
     * Created on first use and then shared, so width and INcounter set by one screen are read by
     * all the others.
     */
    private static C instance = null;
    public int width = 0;
    public int INcounter = 0;

    public static C getInstance()
    {
        if (instance == null)
        {
            instance = new C();
        }

        // Every caller gets this same object for the life of the process.
        return instance;
    }

    /**
     * Shows the dialog over the activity, the way AppData shows its alerts.
     */
    public void hidepopup(Dialog dialog, Activity activity)
    {
        AppData.getInstance().showalertdialog(activity, dialog);
    }
}
