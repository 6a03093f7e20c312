/*
 * Counts started activities and, when the count goes from zero to one, decides whether this is a
 * fresh open or a return from an external screen. The static volatile flags are set elsewhere
 * before the app leaves; on return they are checked and cleared, and otherwise appOpens is
 * incremented. The constructor registers this instance with the application, so only activities
 * started after it runs are counted. currentActivity follows start, resume and destroy.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app-open gate: it follows the app's activities and notices when the app comes back to the
 * foreground. The flags below are set just before the app opens another app's screen (share,
 * system settings, photo picker); coming back from there is then not a new app open, and the
 * flags are cleared.
 */
public final class AppConfig implements Application.ActivityLifecycleCallbacks {

    public static volatile boolean externalShareActive;
    public static volatile boolean shareInProgress;
    public static volatile boolean settingsDialogShown;
    public static volatile boolean settingsDialogRequested;
    public static volatile boolean settingsRequested;
    public static volatile boolean openingExternalActivity;
    public static volatile boolean isPhotoPickerActive;
    /** Set when the permission settings screen is opened from the waveform editor. */
    public static volatile boolean Q;

    /** How many of the app's activities are started. */
    public int startedActivities;
    /** How many times the app came to the foreground as a new app open. */
    public int appOpens;
    /** The activity in the foreground, if any. */
    public Activity currentActivity;

    public AppConfig(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Whether the app opened another app's screen and is coming back from it. */
    public static boolean isReturningFromExternal() {
        // Any single set flag is enough to keep this foreground return from counting as an app
        // open.
        return externalShareActive || shareInProgress || settingsDialogShown || settingsDialogRequested
                || settingsRequested || openingExternalActivity || isPhotoPickerActive || Q;
    }

    /** Clears the flags once the app is back from another app's screen. */
    public static void clearExternalFlags() {
        // All eight flags are reset together, so coming back from one external screen also clears
        // any other flag that was left set.
        externalShareActive = false;
        shareInProgress = false;
        settingsDialogShown = false;
        settingsDialogRequested = false;
        settingsRequested = false;
        openingExternalActivity = false;
        isPhotoPickerActive = false;
        Q = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment compares the old count, so only the first started activity, going
        // from 0 to 1, enters this block; a second activity started meanwhile sees 1 and skips it.
        if (startedActivities++ == 0) {
            // A return from an external screen uses up the flags instead of counting an open, so
            // the next real foreground entry counts normally.
            if (isReturningFromExternal()) {
                clearExternalFlags();
            } else {
                appOpens++;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard stops an unmatched stop, such as one from an activity started before
        // registration, from pushing the count below zero.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the one held, so destroying
        // a background activity keeps the foreground reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
