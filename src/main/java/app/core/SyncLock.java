/*
 * Hands out the ProjectCleaner instance through ProjectCleaner.getInstance, under two method names
 * that behave the same way.
 */
package app.core;

import android.content.Context;

/**
 * The companion of ProjectCleaner: hands out the shared cleaner of the application.
 */
public final class SyncLock {

    /** The shared cleaner, made with the application context on first use. */
    public ProjectCleaner obtain(Context context) {
        return ProjectCleaner.getInstance(context);
    }

    /** Same as obtain. */
    public ProjectCleaner get(Context context) {
        return obtain(context);
    }
}
