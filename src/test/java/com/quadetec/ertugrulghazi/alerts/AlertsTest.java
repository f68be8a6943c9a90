/*
 * Exercises the push-alert path under Robolectric by handing a message, built as the messaging
 * host would send it, straight to AlertMessagingService and reading back the notification it posts
 * through the shadow NotificationManager. The tests check the notification channel and the page
 * that tapping the notification opens. They also check that the alert shows in the alert list,
 * that the notification counter kept in MyPersonalData wraps, and that a new token reaches
 * StandInServer, which keeps each one in its static tokens list.
 */
package com.quadetec.ertugrulghazi.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.quadetec.ertugrulghazi.AppTest;
import com.quadetec.ertugrulghazi.MainActivity;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class AlertsTest extends AppTest {

    /** Hands a push message to the service as the messaging host would; returns its notification. */
    static Notification receive(String title, String gotopage, String myparam) {
        // A fresh service is built for each call and created, so its onCreate has run before the
        // message arrives.
        AlertMessagingService service = Robolectric.buildService(AlertMessagingService.class).create().get();
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm").addData("title", title).addData("body", "Tap to see")
                .addData("gotopage", gotopage);
        // myparam is optional: null leaves the key out of the data map instead of adding it with
        // no value.
        if (myparam != null) {
            message.addData("myparam", myparam);
        }
        service.onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each test here calls receive at most once, so index 0 is the notification that was just
        // posted.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void anAlertIsNotifiedOnTheChannelOpensItsPageAndIsListed() {
        MainActivity home = launch(MainActivity.class, null);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(AlertMessagingService.CHANNEL_ID));
        // Launching MainActivity is expected to have stored the messaging topic under the fcmtopic
        // preference.
        assertEquals("dramaalerts5", new MyPersonalData(home).readSharedPref(home, "fcmtopic"));

        Notification notification = receive("New casts", "casts", "from_alert");
        assertEquals(AlertMessagingService.CHANNEL_ID, notification.getChannelId());
        assertEquals("New casts", shadowOf(notification).getContentTitle().toString());
        // The saved intent is what the notification starts when tapped: MainActivity, with
        // gotopage copied from the message and from set to alert.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("casts", opens.getStringExtra("gotopage"));
        assertEquals("alert", opens.getStringExtra("from"));

        // The same alert is listed: the Alerts entry opens AlertListActivity, whose rows show the
        // title and body as two lines.
        click(home.findViewById(R.id.nav_host), "Alerts");
        AlertListActivity alerts = next(home, AlertListActivity.class);
        assertTrue(texts(alerts.findViewById(R.id.list)).contains("New casts\nTap to see"));
    }

    @Test
    public void anAlertForAnUnknownPageOpensTheAlertList() {
        // A gotopage the app does not know leads to AlertListActivity instead of MainActivity.
        Intent opens = shadowOf(receive("Hello", "somewhere", null).contentIntent).getSavedIntent();
        assertEquals(AlertListActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theNotificationCounterWrapsAfter1001() {
        MyPersonalData myPersonalData = new MyPersonalData(RuntimeEnvironment.getApplication());
        // The counter is seeded with the string 1001. The next call returns 1001, and the calls
        // after it wrap to 0 and then 1.
        myPersonalData.storeSharedPref("notival", "1001");
        assertEquals(1001, myPersonalData.notificationunique_value());
        assertEquals(0, myPersonalData.notificationunique_value());
        assertEquals(1, myPersonalData.notificationunique_value());
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        Robolectric.buildService(AlertMessagingService.class).create().get().onNewToken("token-42");
        // StandInServer records the decoded fbtoken and the raw userid field, so token-42 sent
        // with user id 1 appears as token-42 1; the test waits for it rather than checking once.
        waitFor(() -> StandInServer.tokens.contains("token-42 1"));
    }
}
