/*
 * Registers a listener for app status changes with the activity lifecycle tracker.
 */
package com.utils;

public abstract class AppUtils
{
    public static void registerAppStatusChangedListener(final Object object, final Utils.OnAppStatusChangedListener listener)
    {
        Utils.getActivityLifecycle().addOnAppStatusChangedListener(object, listener);
    }
}
