/*
 * Wraps one WorkManager ContentUriTriggers, created empty along with the instance, as the holder
 * of a job's content triggers.
 */
package app.core;

import androidx.work.ContentUriTriggers;

/**
 * The content URIs whose change lets a background job run; it holds WorkManager's
 * {@link ContentUriTriggers}, which is final.
 */
public final class ContentTriggerSet {
    public final ContentUriTriggers triggers = new ContentUriTriggers();
}
