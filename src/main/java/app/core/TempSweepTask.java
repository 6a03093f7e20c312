/*
 * A Runnable that sweeps each top-level entry of rootDir with
 * TemplateActivity.deleteStaleTempFiles, using one cutoff time taken at the start.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.io.File;

/**
 * Deletes the partial downloads (".tmp" files) that earlier runs left in the template folders:
 * those not newer than the moment the sweep starts.
 */
public final class TempSweepTask implements Runnable {
    public final TemplateActivity activity;
    public final File rootDir;

    public TempSweepTask(TemplateActivity activity, File rootDir) {
        this.activity = activity;
        this.rootDir = rootDir;
    }

    @Override
    public void run() {
        // The cutoff is taken before listing, so files written while the sweep runs are newer and
        // survive.
        long cutoff = System.currentTimeMillis();
        File[] dirs = rootDir.listFiles();
        // listFiles returns null when rootDir is missing or not a directory, and then the sweep
        // does nothing.
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            // Every entry gets the same cutoff, so later entries are judged by the same moment as
            // earlier ones.
            TemplateActivity.deleteStaleTempFiles(dir, cutoff);
        }
    }
}
