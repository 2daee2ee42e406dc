/*
 * Sends named events with a parameter bundle to Firebase Analytics through one shared instance,
 * made on first use. The first caller's context builds the analytics client, and contexts passed
 * on later calls are ignored.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends tracking events through the analytics client. One shared instance for the whole app.
 */
public class FireBaseEvents
{
    @SuppressLint("StaticFieldLeak")
    private static FireBaseEvents instance = null;
    private final FirebaseAnalytics firebaseAnalytics;

    private FireBaseEvents(Context context)
    {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static FireBaseEvents getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new FireBaseEvents(context);
        }

        return instance;
    }

    /**
     * A null bundle logs the event with no parameters, since logEvent accepts a null bundle.
     */
    public void sendTrackEvent(Bundle bundle, String eventName)
    {
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
