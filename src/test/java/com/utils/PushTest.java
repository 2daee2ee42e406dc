/*
 * Tests the push service that credits chips. A "give_chips" message adds its coins amount to the
 * stored balance, refreshes an open Dashboard's chip label, and posts a notification whose tap
 * intent a separate service handles. The first test runs with the Dashboard open and then
 * destroyed. The second sends the push from a background thread with no screen open. New tokens
 * are stored in the app's shared preferences.
 */
package com.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.selnozo.mindi.Dashboard;
import com.selnozo.mindi.Login;
import com.selnozo.mindi.ProfileTest;
import com.selnozo.mindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class PushTest {

    private static RemoteMessage message(String coins) {
        Bundle b = new Bundle();
        b.putString("action", "give_chips");
        b.putString("title", "Free chips");
        // A null amount leaves the key out, giving a message with no coins field.
        if (coins != null) b.putString("coins", coins);
        return new RemoteMessage(b);
    }

    @Test
    public void giveChipsCreditsNotifiesRefreshesAndTapOpensApp() {
        Application app = RuntimeEnvironment.getApplication();
        Preference.SetChips(20000);
        ActivityController<Dashboard> dash = ProfileTest.dashboard();
        TextView chips = dash.get().findViewById(R.id.coinstorebtn);
        assertEquals("20,000", chips.getText().toString());
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        push.onMessageReceived(message("5000"));
        // The label refresh runs on the main looper, so the looper is idled before the label is
        // read.
        ShadowLooper.idleMainLooper();
        // 20,000 + 5,000 = 25,000.
        assertEquals(25000, Preference.GetChips());
        assertEquals("25,000", chips.getText().toString());
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, nm.size());
        Notification n = nm.getAllNotifications().get(0);
        assertEquals("Free chips", n.extras.getString(Notification.EXTRA_TITLE));

        // Tapping it while the Dashboard is open only clears it; with no Dashboard it starts Login.
        shadowOf(app).clearNextStartedActivities();
        // The notification's PendingIntent is opened for the intent it would deliver, and that
        // intent is handed to the action service directly.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MyFirebaseMessagingService.notificationactionservicemsg action =
                Robolectric.buildService(MyFirebaseMessagingService.notificationactionservicemsg.class, tap).create().get();
        action.onHandleIntent(tap);
        // With the Dashboard alive, the notification is cancelled and nothing is started. Once the
        // Dashboard is destroyed, the same intent starts Login.
        assertEquals(0, nm.size());
        assertNull(shadowOf(app).getNextStartedActivity());
        dash.destroy();
        action.onHandleIntent(tap);
        assertEquals(Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A zero or missing amount adds nothing; a new token is saved.
        push.onMessageReceived(message("0"));
        push.onMessageReceived(message(null));
        // Still 25,000: zero and absent amounts add nothing.
        assertEquals(25000, Preference.GetChips());
        push.onNewToken("token-1");
        // Read back directly from the "Mindi" preferences file under the key "fcm_token".
        assertEquals("token-1", app.getSharedPreferences("Mindi", Context.MODE_PRIVATE).getString("fcm_token", null));
    }

    /**
     * A push to an app with no screen open. The extra instrumented package only gives this test a
     * sandbox of its own, so Dashboard is first loaded here, as in a process where no screen was
     * opened.
     */
    @Test
    @Config(instrumentedPackages = "com.utils.closedapp")
    public void pushToClosedAppCreditsOffTheMainThreadAndTapOpensApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Preference.SetChips(30000);
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        // The push runs on a separate thread, as the messaging library delivers it. An exception
        // there would not fail the test by itself, so the handler catches it and it is asserted
        // absent.
        Thread firebase = new Thread(() -> push.onMessageReceived(message("7000")));
        firebase.setUncaughtExceptionHandler((t, e) -> escaped.set(e));
        firebase.start();
        firebase.join();
        assertNull(escaped.get());
        // 30,000 + 7,000 = 37,000.
        assertEquals(37000, Preference.GetChips());

        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Intent tap = shadowOf(nm.getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildService(MyFirebaseMessagingService.notificationactionservicemsg.class, tap).create().get().onHandleIntent(tap);
        // With no screen open, the tap starts Login.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Login reads nothing from the tap's intent, so the shared start from Login serves.
        Dashboard dash = ProfileTest.dashboard().get();
        // The Dashboard built afterwards reads the credited balance.
        assertEquals("37,000", ((TextView) dash.findViewById(R.id.coinstorebtn)).getText().toString());
    }
}
