package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

/**
 * Shared values of the screens: the screen width (set by AppData.calculatedisplaysize) and the
 * count of interstitials that failed to load in a row.
 */
public class C
{
    private static C instance = null;
    public int width = 0;
    public int INcounter = 0;

    public static C getInstance()
    {
        if (instance == null)
        {
            instance = new C();
        }

        return instance;
    }

    /**
     * Shows the dialog over the activity. It is shown without focus first, so the dialog takes
     * the activity's system UI flags and the hidden system bars stay hidden.
     */
    public void hidepopup(Dialog dialog, Activity activity)
    {
        try
        {
            if (dialog.getWindow() != null)
            {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
