/*
 * Drives AsmMessagingService directly through its c method with hand-built RemoteMessage extras,
 * then reads what was posted from Robolectric's shadow NotificationManager. setUp grants the
 * posting permission before it creates the service, and each test gets a fresh service and
 * manager. Whatever a test asserts is therefore everything posted since its own setUp.
 */
package com.brarolor.audiostatusmaker.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.RemoteMessage;

/**
 * A pushed message: its notification payload becomes a posted notification whose tap opens the
 * trampoline with the message's data; a message without a title, or one to a user who opted out,
 * posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AsmMessagingServiceTest {

    private AsmMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // Granted before the service is built, so that an empty notification list in the second
        // test comes from the message or the opt-out, not from a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.buildService(AsmMessagingService.class).create().get();
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds the extras Bundle the RemoteMessage is made from. A null title leaves the title key
     * out entirely rather than storing null, which is the blank-title case the second test relies
     * on. The body and the deeplink value are the same for every message.
     */
    private static RemoteMessage message(String title) {
        Bundle extras = new Bundle();
        extras.putString("gcm.n.e", "1");
        if (title != null) {
            extras.putString("gcm.n.title", title);
        }
        extras.putString("gcm.n.body", "Your song is waiting");
        extras.putString("deeplink", "templates");
        return new RemoteMessage(extras);
    }

    @Test
    public void aMessageIsPostedAndItsTapCarriesTheData() {
        service.c(message("New templates"));

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New templates", shadowOf(posted).getContentTitle().toString());
        // The saved intent is the one the tap's PendingIntent wraps, so its component and extras
        // show where a tap leads; the deeplink extra set on the message must come through
        // unchanged.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.brarolor.audiostatusmaker.NotificationTrampolineActivity", tap.getComponent().getClassName());
        assertEquals("templates", tap.getStringExtra("deeplink"));
    }

    @Test
    public void aBlankTitleOrAnOptedOutUserPostsNothing() {
        service.c(message(null));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // commit writes synchronously, so the opt-out is stored before the next line runs. That
        // message has a title, so an empty list afterwards can only come from the opt-out.
        service.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE).edit()
                .putBoolean("notifications_opted_in", false).commit();
        service.c(message("New templates"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
