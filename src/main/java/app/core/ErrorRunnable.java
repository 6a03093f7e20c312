/*
 * Runs the failure handling of a template download on the activity, skipping it when the
 * download's generation is stale.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * A template download that cannot go on (its URL is malformed): unless a newer download replaced
 * it, the download fails.
 */
public final class ErrorRunnable implements Runnable {
    public final TemplateActivity activity;
    public final int generation;
    public final int kind;

    public ErrorRunnable(TemplateActivity activity, int generation, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // isStaleRun decides by the generation recorded when this runnable was made; when it
        // answers true, nothing happens.
        if (!activity.isStaleRun(generation)) {
            activity.handleDownloadFailure();
        }
    }
}
