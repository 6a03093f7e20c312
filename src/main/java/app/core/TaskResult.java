/*
 * One class serves two roles: a completion-aware result and a project summary. The summary fields
 * are fixed at construction. The completion side comes from AsyncResult, which addListener hooks
 * into.
 */
package app.core;

import android.net.Uri;

/**
 * An asynchronous result that also tells a {@link ResultListener} once it is complete (the review
 * flow hands one out). The project list makes one as the summary of a project: its id, song card,
 * display name, date label and audio duration.
 */
public class TaskResult extends AsyncResult {
    public final String projectId;
    public final Uri songCardUri;
    public final String name;
    public final String dateLabel;
    public final String duration;

    public TaskResult() {
        // The no-argument form leaves every summary field null.
        this(null, null, null, null, null);
    }

    public TaskResult(String projectId, Uri songCardUri, String name, String dateLabel, String duration) {
        this.projectId = projectId;
        this.songCardUri = songCardUri;
        this.name = name;
        this.dateLabel = dateLabel;
        this.duration = duration;
    }

    /** Calls the listener with this result once it is complete, at once when it already is. */
    public TaskResult addListener(ResultListener listener) {
        // The listener receives this TaskResult, not the task passed to the inner callback.
        // addListener returns this, so calls can be chained.
        addOnCompleteListener(task -> listener.onResult(this));
        return this;
    }
}
