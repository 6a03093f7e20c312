/*
 * A ContentObserver whose callbacks run on the handler it is given. Each change reschedules the
 * reload task of the fragment that is listening; with no fragment set, a change does nothing.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches MediaStore's audio table for the song list fragment. A change schedules the fragment's
 * reload task, so a burst of changes leads to one scan.
 */
public final class MediaObserver extends ContentObserver {
    /** Wait after the last change before the list is scanned again, in milliseconds. */
    public static final long RELOAD_DELAY_MS = 500;

    public AudioListFragment loadListListener;

    public MediaObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        // The field is read into a local once, so the null check and the use see the same
        // fragment.
        AudioListFragment fragment = loadListListener;
        if (fragment != null) {
            // Removing the pending task restarts the wait, so changes 200 ms apart keep delaying
            // the reload until the delay passes with no change.
            fragment.mainHandler.removeCallbacks(fragment.reloadTask);
            fragment.mainHandler.postDelayed(fragment.reloadTask, RELOAD_DELAY_MS);
        }
    }
}
