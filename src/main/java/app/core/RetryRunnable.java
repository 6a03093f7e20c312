/*
 * A Runnable that retries a template file download. It skips the retry when the activity is
 * finishing or destroyed, or when the activity has moved on to a newer download generation.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.io.File;

/**
 * A scheduled retry of a template file download; it does nothing once the screen is closing or a
 * newer download replaced the one it belongs to.
 */
public final class RetryRunnable implements Runnable {
    public final TemplateActivity activity;
    public final int generation;
    public final String url;
    public final File file;

    public RetryRunnable(TemplateActivity activity, int generation, String url, File file) {
        this.activity = activity;
        this.generation = generation;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        // The generation captured when the retry was scheduled lets isStaleRun tell an outdated
        // retry from the current one.
        if (activity.isFinishing() || activity.isDestroyed() || activity.isStaleRun(generation)) {
            return;
        }
        // The arguments go in the order file, then url, the reverse of the constructor's order.
        activity.downloadFile(file, url);
    }
}
