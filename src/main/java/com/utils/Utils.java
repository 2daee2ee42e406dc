package com.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks whether the app is in the foreground: it counts the started screens, so the app comes to
 * the foreground when the first one starts and goes to the background when the last one stops.
 */
public final class Utils
{
    /**
     * Starts filled, so getActivityLifecycle never returns null before init; init replaces it,
     * losing any listener added to the old one.
     */
    private static ActivityLifecycleImpl activityLifecycle = new ActivityLifecycleImpl();

    private Utils()
    {
    }

    /**
     * Called once from the Application's onCreate, before any screen starts and before any
     * listener is added. Each application gets a fresh count.
     */
    public static void init(Application app)
    {
        activityLifecycle = new ActivityLifecycleImpl();
        app.registerActivityLifecycleCallbacks(activityLifecycle);
    }

    public static ActivityLifecycleImpl getActivityLifecycle()
    {
        return activityLifecycle;
    }

    public interface OnAppStatusChangedListener
    {
        void onForeground();

        void onBackground();
    }

    public static final class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks
    {
        /**
         * Listeners keyed by the object that registered them; registering again with the same
         * object replaces its listener.
         */
        private final Map<Object, OnAppStatusChangedListener> statusListenerMap = new HashMap<>();
        private int foregroundCount = 0;

        public void addOnAppStatusChangedListener(Object object, OnAppStatusChangedListener listener)
        {
            statusListenerMap.put(object, listener);
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            foregroundCount++;

            // Only the step from 0 to 1 reports foreground. Moving between screens starts the new
            // one before the old one stops, so the count stays above 0 and no background event
            // fires.
            if (foregroundCount == 1)
            {
                postStatus(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            foregroundCount--;

            // Only the last stop reports background.
            if (foregroundCount == 0)
            {
                postStatus(false);
            }
        }

        private void postStatus(boolean isForeground)
        {
            // HashMap order, so listeners are called in no set order. A listener added from inside
            // a callback throws ConcurrentModificationException.
            for (OnAppStatusChangedListener listener : statusListenerMap.values())
            {
                if (isForeground)
                {
                    listener.onForeground();
                }
                else
                {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
        }
    }
}
