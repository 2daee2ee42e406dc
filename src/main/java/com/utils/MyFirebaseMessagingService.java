/*
 * Handles Firebase Cloud Messaging: each incoming data message is posted as a notification, and a
 * "give_chips" action also credits chips. The data map is wrapped in a JSONObject.
 * shownotificationmsg builds the notification on a high-importance channel and points its tap at
 * the nested IntentService, which cancels that notification by ID and opens Login when Dashboard
 * has no handler. Chip credits are written to Preference, copied into AppData and announced with
 * message 9965 to each of the four screen handlers that is non-null. New tokens are stored through
 * Preference.setFcmToken.
 */
package com.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.selnozo.mindi.Dashboard;
import com.selnozo.mindi.Login;
import com.selnozo.mindi.Playing;
import com.selnozo.mindi.Playingsixplayer;
import com.selnozo.mindi.Profile;
import com.selnozo.mindi.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data payload is read, and the JSON is built from its string key/value pairs.
        Map<String, String> data = remoteMessage.getData();
        Log.e("FireBaseMessaging", "onMessageReceived: " + remoteMessage.getData());

        try {

            JSONObject jsonObject = new JSONObject(data);
            // Every message is posted before the action is checked, so a give_chips message also
            // shows a notification, with empty title and text when those keys are absent.
            shownotificationmsg(this, jsonObject);
            // optString returns "" for a missing key, so equals never throws here.
            String action = jsonObject.optString("action");
            if (action.equals("give_chips")) {
                // Values arrive as strings and optLong parses them; a missing or non-numeric value
                // gives 0, so nothing is credited. For example, 100000 stored plus "500" stores
                // 100500.
                long coins = jsonObject.optLong("coins", 0);
                if (coins > 0) {
                    Preference.SetChips(Preference.GetChips() + coins);
                    // Read back from Preference so AppData holds the same total that was just
                    // saved.
                    AppData.getInstance().coins = Preference.GetChips();
                    // Only non-null handlers receive message 9965, and each screen decides how to
                    // refresh.
                    if (Dashboard.handler != null)
                        Dashboard.handler.sendEmptyMessage(9965);
                    if (Profile.handler != null)
                        Profile.handler.sendEmptyMessage(9965);
                    if (Playing.handler != null)
                        Playing.handler.sendEmptyMessage(9965);
                    if (Playingsixplayer.handler != null)
                        Playingsixplayer.handler.sendEmptyMessage(9965);
                }
            }
        } catch (Exception e) {
            Log.w("FireBaseMessaging", "onMessageReceived: ", e);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.e("FireBaseMessaging", "onNewToken: " + token);
        // Kept so other code can read the latest registration token.
        Preference.setFcmToken(token);
    }

    public void shownotificationmsg(Context context, JSONObject jsonObject) {

        String strTitle = jsonObject.optString("title");
        String strText = jsonObject.optString("alertpopupdescription");

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (null == notificationManager) {
            return;
        }
        // The channel ID matches the channel created below. On Android O and later the channel's
        // settings govern, while the builder's priority and sound take effect on older versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.selnozo.mindi");
        builder.setSmallIcon(R.drawable.appicon);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentTitle(strTitle);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon));
        builder.setContentText(strText);
        builder.setAutoCancel(true);
        builder.setSound(sound);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = "Mindi Offline";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel("com.selnozo.mindi", name, importance);


            mChannel.enableLights(true);
            // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Runs for every message; creating a channel whose ID already exists is allowed.
            notificationManager.createNotificationChannel(mChannel);
        }


        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the value fits an int. Two
        // messages in the same second get the same ID, and the later notification replaces the
        // earlier one.
        int notificationId = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);

        Intent intent = new Intent(context, notificationactionservicemsg.class);
        intent.putExtra("id", notificationId);
        // The ID as request code gives each notification its own PendingIntent. The ID travels as
        // an extra so the tap handler can dismiss the right notification.
        PendingIntent pendingIntent = PendingIntent.getService(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);


        notificationManager.notify(notificationId, builder.build());
    }


    /**
     * Started by the notification's PendingIntent when the user taps it, and runs on
     * IntentService's worker thread.
     */
    public static class notificationactionservicemsg extends IntentService {


        public notificationactionservicemsg() {
            super(notificationactionservicemsg.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Falls back to 0 if the extra is missing.
            int notificationId = intent.getIntExtra("id", 0);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(notificationactionservicemsg.this);
            notificationManagerCompat.cancel(notificationId);
            if (Dashboard.handler == null) {
                Intent intentDashboard = new Intent(notificationactionservicemsg.this, Login.class);
                // NEW_TASK is required to start an activity from a Service context; CLEAR_TOP
                // drops any activities above an existing Login.
                intentDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentDashboard);
            }
        }
    }
}
