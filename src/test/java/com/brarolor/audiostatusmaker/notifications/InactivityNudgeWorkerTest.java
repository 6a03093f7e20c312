/*
 * Checks the inactivity reminder without waiting on a scheduler. setUp turns the feature on in
 * Remote Config's defaults, and runAfterDays backdates the last-open time in the usage
 * preferences, then runs a fresh InactivityNudgeWorker synchronously. Results are read from the
 * shadow NotificationManager, from WorkManager's record of the unique work, and from
 * FutureUtils.shownTimes. The order matters: setUp first, then the preference write, then doWork.
 * The second-reminder check also depends on the state the first run leaves behind.
 */
package com.brarolor.audiostatusmaker.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.core.AppUtils3;
import app.core.ConfigContainer;
import app.core.FutureUtils;

/**
 * The daily inactivity check: with the nudge switched on in Remote Config, the start enqueues it
 * with WorkManager; a user who has not opened the app for the configured days gets one reminder,
 * and no more within the minimum interval; a recent open gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class InactivityNudgeWorkerTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is switched on over the defaults that the app set at start.
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        // The current defaults are copied into a new JSONObject, so every other default key keeps
        // its value and only the enabled flag changes.
        JSONObject values = new JSONObject(remote.g.defaults.configsJson.toString());
        values.put("notif_inactivity_enabled", "true");
        remote.g.defaults = new ConfigContainer(values, 0L);
    }

    /**
     * Writes a last-open time of now minus the given days, builds WorkerParameters by hand and
     * calls doWork on the calling thread. Runnable::run as the executor runs any task inline. For
     * example, days = 4 stores now minus 345,600,000 ms. Each call makes a new worker with a
     * random id, so only preferences and posted notifications carry over between runs.
     */
    private ListenableWorker.Result runAfterDays(int days) {
        app.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE).edit()
                .putLong("last_app_open_ms", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new InactivityNudgeWorker(app, params).doWork();
    }

    @Test
    public void theStartEnqueuesTheReminder() throws Exception {
        AppUtils3.initNotifications(app);

        // Read back by the unique-work name that initNotifications enqueues under; one entry means
        // it was enqueued once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("asm_inactivity_nudge").get();
        assertEquals(1, work.size());
        // Enqueued, or already running: a periodic request never finishes.
        assertFalse(work.get(0).getState().isFinished());
    }

    @Test
    public void anIdleUserGetsOneReminderThatOpensTheEditor() {
        // Four days posts a reminder while two days in aRecentOpenGetsNoReminder does not, so the
        // configured threshold is above 2 days and at most 4.
        assertEquals(ListenableWorker.Result.success(), runAfterDays(4));

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("editor", shadowOf(reminder.contentIntent).getSavedIntent().getStringExtra("deeplink"));
        // One recorded showing, which the second run below starts from.
        assertEquals(1, FutureUtils.shownTimes(app).size());

        // Clearing the posted notifications first means an empty list afterwards shows that the
        // second run posted nothing, instead of still counting the first reminder.
        notifications.cancelAll();
        runAfterDays(4);
        assertTrue("a second reminder within the minimum interval",
                shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aRecentOpenGetsNoReminder() {
        // Two days is short of the threshold, so nothing is posted; the worker's result is not
        // checked here.
        runAfterDays(2);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
