package com.brarolor.audiostatusmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsEvents;
import app.core.AppHelpers2;
import app.core.ErrorReporter;

/**
 * Trampoline activity for local notifications.
 * Logs the open, starts the back stack built from the notification extras and finishes.
 */
public class NotificationTrampolineActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchFromNotification(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchFromNotification(intent);
    }

    /**
     * Runs for both a fresh launch and a re-delivered intent. It always ends in finish(), whether
     * the back stack started, the fallback started, or both failed.
     */
    public final void launchFromNotification(Intent intent) {
        try {
            Bundle extras = intent != null ? intent.getExtras() : null;
            AnalyticsEvents.logNotification(this, "notif_opened", extras, "via", "local");

            Intent[] deepLinkIntents = AppHelpers2.buildNotificationIntents(this, extras);
            List<Intent> intents = new ArrayList<>();
            // Copies exactly the first two built intents. A null or shorter array throws here, and
            // the catch below opens the editor instead.
            for (int i = 0; i < 2; i++) intents.add(deepLinkIntents[i]);

            if (intents.isEmpty()) {
                throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
            }

            // Flags are added to a copy, so the Intent object that buildNotificationIntents returned
            // is not changed.
            Intent[] intentArray = intents.toArray(new Intent[0]);
            // The first intent becomes the root of a new task on top of Home
            intentArray[0] = new Intent(intentArray[0]).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

            startActivities(intentArray, null);
        } catch (Exception e) {
            // Any failure is reported and the editor opens as a fallback. A failure of the
            // fallback is swallowed so finish() is still reached.
            ErrorReporter.getInstance().report(e);
            try {
                startActivity(EditStatusActivity.newIntent(this)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignored) {}
        }
        finish();
    }
}
