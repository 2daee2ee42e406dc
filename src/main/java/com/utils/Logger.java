/*
 * Writes debug messages to Logcat under the tag "Logger".
 */
package com.utils;

import android.util.Log;

public abstract class Logger
{
    public static void Print(String message)
    {
        Log.d("Logger", message);
    }
}
