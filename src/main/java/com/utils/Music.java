/*
 * Plays short game sound effects from one SoundPool kept in static fields. Creating the instance
 * through initInstance(Context) or getInstance(Context) stores the application context and starts
 * a background task that builds the pool and loads every raw sound, saving each returned sample ID
 * in a static int. Each play method plays only when GameisOn reports this app in front and the
 * sound preference is on, and it uses the shared volume, which getInstance(Context) recomputes
 * from the device's music stream on every call. The win and lost sounds keep their stream IDs so
 * their stop methods can halt them. Every play and stop method catches and prints exceptions, so a
 * pool or context that is still null just means no sound.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;

import com.selnozo.mindi.R;

public class Music {

    /**
     * Set once by initInstance(Context) and never cleared, so later calls reuse it.
     */
    public static Music musicManager = null;
    /**
     * Null until soundpoolinitasync creates it; the constructor releases any earlier pool before a
     * new load starts.
     */
    public static SoundPool spoolsound = null;
    public static Context mContext = null;
    /**
     * Sample IDs from SoundPool.load; each holds 0 until the background task has assigned it.
     */
    public static int buttonclick = 0;
    public static int dealtcard = 0;
    public static int handcoming = 0;
    public static int spinrotate = 0;
    public static int throwcard = 0;
    public static int userturncome = 0;
    public static int hukumopen = 0;
    public static int throwmindicard = 0;
    public static int mindiwon = 0;
    public static int oppomindiwon = 0;
    public static int winsound = 0;
    public static int lostsound = 0;
    public static int coincollect = 0;
    /**
     * Stream IDs returned by the last win and lost playback, kept so winsoundstop and
     * lostsoundstop can stop those streams.
     */
    public static int streamidwon = 0;
    public static int streamidlost = 0;

    /**
     * Gain used for both channels in every play call, from 0 to 1.
     */
    public static float volume = 0.99f;

    /**
     * Keeps the first instance for good, but always replaces mContext with a later caller's
     * application context, for GameisOn and the system service lookups.
     */
    public static void initInstance(Context ctx) {
        if (musicManager == null) musicManager = new Music(ctx);
        mContext = ctx.getApplicationContext();
    }

    private static void initInstance() {
    }

    /**
     * Creates nothing itself: it returns the instance left by an earlier initInstance(Context) or
     * getInstance(Context) call.
     */
    public static Music getInstance() {
        if (musicManager == null) initInstance();
        return musicManager;
    }

    /**
     * Returns before any sound is loaded, because loading runs on the background task; play calls
     * made meanwhile use sample IDs that are still 0.
     */
    public Music(Context ctx) {

        mContext = ctx.getApplicationContext();
        try {
            if (spoolsound != null) {
                spoolsound.release();
                spoolsound = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new soundpoolinitasync().execute();

    }

    /**
     * Besides making sure the instance exists, it refreshes volume on each call, so sounds follow
     * the system music volume.
     */
    public static Music getInstance(Context ctx) {
        if (musicManager == null) initInstance(ctx);
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Get the current system volume
            if (audioManager != null) {
                int curSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The float casts avoid integer division, which would give 0 for any level below
                // the maximum; for example, a level of 6 out of 15 gives 0.4.
                volume = ((float) curSystemVolume / (float) maxSystemVolume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicManager;
    }

    /**
     * Static, unlike the other play methods, so it can be called without an instance; the checks
     * are the same.
     */
    public static void buttonclick() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    // The arguments after the sample ID are left and right volume, priority 1,
                    // loop 0 so the sound plays once, and rate 1 for normal speed.
                    spoolsound.play(buttonclick, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealtcard() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(dealtcard, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void throwcard() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(throwcard, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hukumopen() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(hukumopen, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void throwmindi() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(throwmindicard, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mindiwon() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(mindiwon, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void oppomindiwon() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(oppomindiwon, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void winsound() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    // The returned stream ID replaces the earlier one, so only the latest win
                    // playback can be stopped.
                    streamidwon = spoolsound.play(winsound, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only GameisOn and a non-null pool, not the sound setting, and stops whatever stream
     * streamidwon last recorded.
     */
    public void winsoundstop() {
        try {
            if (GameisOn()) {
                if (spoolsound != null) {
                    spoolsound.stop(streamidwon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void lostsound() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    streamidlost = spoolsound.play(lostsound, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void lostsoundstop() {
        try {
            if (GameisOn()) {
                if (spoolsound != null) {
                    spoolsound.stop(streamidlost);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void magiccollect() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(coincollect, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void userturncome() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(userturncome, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hathComing() {
        try {
            if (GameisOn()) {
                if (Preference.GetSound()) {
                    spoolsound.play(handcoming, volume, volume, 1, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs doInBackground off the main thread, so reading the raw files does not block the UI; it
     * writes straight into the outer class's static fields.
     */
    public static class soundpoolinitasync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Up to 10 streams may play at once, all on the music stream.
            spoolsound = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            // Each load reads through mContext, so mContext must already be set; the constructor
            // sets it before it starts the task.
            buttonclick = spoolsound.load(mContext, R.raw.button_click, 1);
            dealtcard = spoolsound.load(mContext, R.raw.dealt_card, 0);
            throwcard = spoolsound.load(mContext, R.raw.throw_card, 1);
            hukumopen = spoolsound.load(mContext, R.raw.hukum_open, 1);
            throwmindicard = spoolsound.load(mContext, R.raw.throw_mindi, 1);
            mindiwon = spoolsound.load(mContext, R.raw.mindi_won, 1);
            oppomindiwon = spoolsound.load(mContext, R.raw.oppo_mindi_won, 1);
            winsound = spoolsound.load(mContext, R.raw.win_sound, 1);
            lostsound = spoolsound.load(mContext, R.raw.lose_sound, 1);
            coincollect = spoolsound.load(mContext, R.raw.magic_collect, 1);
            userturncome = spoolsound.load(mContext, R.raw.user_turns_come, 1);
            handcoming = spoolsound.load(mContext, R.raw.hath_coming, 1);
            spinrotate = spoolsound.load(mContext, R.raw.sppiner_rotate, 1);
            return null;
        }

        /**
         * Only calls super, so nothing more happens on the main thread once loading ends.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Reads the package of the top activity in the first running task. Throws if the list is empty
     * or mContext is null, and every caller catches that, so the sound is skipped.
     */
    public static boolean GameisOn() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivity = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getPackageName();

        // A case-insensitive match against this app's own package name, so the result is true only
        // when an activity of this app is on top.
        return runningActivity.equalsIgnoreCase(mContext.getPackageName());
    }
}
