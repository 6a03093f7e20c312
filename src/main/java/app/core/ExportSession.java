/*
 * Holds the mutable state of one status export: the selected card styles, the render, finish and
 * cancel flags, the progress display, and the runner's source, composition, output, step and
 * result builder. Its methods only read, snapshot or clear these fields; callers drive the export
 * and set values such as status and progressPercent.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One export of a status: the song card styles it renders, whether it still waits for the card
 * to be drawn, and the progress shown to the user, which may ask to cancel. As the export's
 * runner it also holds what is being exported (the source, the composition, where to, with which
 * settings), its step in {@link #status}, the result being built and the listeners told of a failure.
 */
public final class ExportSession {

    public Context appContext;

    /** The style id of each selected song card, in selection order. */
    public final Map<UUID, String> styleIds = new LinkedHashMap<>();

    /** Set while the export waits for the song card to be rendered. */
    public boolean awaitingRender;

    public boolean finished;

    public boolean cancelRequested;

    /** When the progress was last shown, in ms. */
    public long lastProgressUpdate;

    public ProgressDialogView progressDialog;

    /**
     * Returns a new list of the keys in selection order, so callers can change it without
     * affecting styleIds.
     */
    public List<UUID> selectedStyleIds() {
        return new ArrayList<>(styleIds.keySet());
    }

    /**
     * Null when the id was never selected.
     */
    public String styleIdFor(UUID id) {
        return styleIds.get(id);
    }

    /** The step of the export: 0 when none runs; 1 to 4 reuse earlier output; 5 and 6 trim. */
    public int status;

    /** The result of the export being built. */
    public final ExportResultBuilder resultBuilder = new ExportResultBuilder();

    /** The media read, the composition made of it, where it goes and with which settings. */
    public InputSource source;
    public Object composition;
    public String outputPath;
    public Object settings;

    /** The export that runs now, and the output it is writing. */
    public Object currentExport;
    public Object pendingOutput;

    /** The listeners told when the export fails. */
    public final ListenerSet listeners = new ListenerSet(Thread.currentThread(), 0);

    /** Collects the export's metrics; null when metrics are off. */
    public MetricsCollector metricsCollector;

    /** The percentage done, or -1 while unknown. */
    public int progressPercent = -1;

    /** Whether the export is in one of the steps that reuse earlier output. */
    public boolean isOptimizing() {
        // True for steps 1 to 4 inclusive; for example, status 4 is optimizing, while 0, 5 and 6
        // are not.
        return status >= 1 && status <= 4;
    }

    public boolean isMetricsEnabled() {
        // Metrics count as enabled exactly when a collector has been set.
        return metricsCollector != null;
    }

    /** Puts the percentage done into the holder and answers 2; 0 while it is unknown. */
    public int getProgress(IntHolder holder) {
        // Any negative value counts as unknown. With progressPercent 40, the holder gets 40 and 2
        // is returned; with -1, the holder keeps its old value.
        if (progressPercent < 0) {
            return 0;
        }
        holder.value = progressPercent;
        return 2;
    }

    /** Starts the export again from the source, as the request says. */
    public void restart(InputSource source, ExportRequest request, Object settings, long startPositionMs) {
        // Only composition and outputPath come from the request; settings comes from the separate
        // argument, and the whole request becomes currentExport. status and progress are not reset
        // here.
        this.source = source;
        this.composition = request.composition;
        this.outputPath = request.outputPath;
        this.settings = settings;
        this.currentExport = request;
    }

    /** Lets go of the media read and the output written. */
    public void releaseResources() {
        // Only these two references are cleared; composition, outputPath and settings remain until
        // a later restart overwrites them.
        source = null;
        pendingOutput = null;
    }
}
