/*
 * Runnable that starts one video export using parameters captured when it was built. When run, it
 * first checks that the exporter's active request id still equals its own; if not, it releases the
 * shared result reference and stops. Otherwise it passes every parameter, with the result
 * reference and the reporter, to the exporter's start method. If starting throws, it releases the
 * reference, clears the exporter's current session, source, target and handler, and reports the
 * failure through the reporter.
 */
package app.core;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ExportTask implements Runnable {
    public final VideoExporter exporter;
    public final int requestId;
    /**
     * Shared with the exporter, and released on every path where this task ends without a started
     * export.
     */
    public final AtomicReference resultRef;
    public final Uri sourceUri;
    public final boolean removeAudio;
    public final ScaleMode videoSettings;
    public final String outputPath;
    public final float startTime;
    public final float endTime;
    public final float volume;
    public final Treatment mediaFormat;
    public final ArrayList segments;
    public final HashMap options;
    public final HashMap extraData;
    public final String tag;
    public final ExportOptions codecSettings;
    public final long durationMs;
    public final AudioChunk reporter;

    /**
     * Only stores its arguments, and nothing runs until run is called. The list and maps are kept
     * by reference, so the export sees any later changes to their contents.
     */
    public ExportTask(VideoExporter exporter, int requestId, AtomicReference resultRef, Uri sourceUri, boolean removeAudio, ScaleMode videoSettings, String outputPath, float startTime, float endTime, float volume, Treatment mediaFormat, ArrayList segments, HashMap options, HashMap extraData, String tag, ExportOptions codecSettings, long durationMs, AudioChunk listener) {
        this.exporter = exporter;
        this.requestId = requestId;
        this.resultRef = resultRef;
        this.sourceUri = sourceUri;
        this.removeAudio = removeAudio;
        this.videoSettings = videoSettings;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.volume = volume;
        this.mediaFormat = mediaFormat;
        this.segments = segments;
        this.options = options;
        this.extraData = extraData;
        this.tag = tag;
        this.codecSettings = codecSettings;
        this.durationMs = durationMs;
        this.reporter = listener;
    }

    @Override
    public final void run() {
        Uri sourceUri = this.sourceUri;
        boolean removeAudio = this.removeAudio;
        ScaleMode videoSettings = this.videoSettings;
        String outputPath = this.outputPath;
        float startTime = this.startTime;
        float endTime = this.endTime;
        float volume = this.volume;
        Treatment mediaFormat = this.mediaFormat;
        Object overlays = this.segments;
        HashMap options = this.options;
        HashMap extraData = this.extraData;
        String tag = this.tag;
        ExportOptions codecSettings = this.codecSettings;
        long durationMs = this.durationMs;
        AudioChunk reporter = this.reporter;
        VideoExporter exporter = this.exporter;
        // A newer request has replaced this one
        if(exporter.activeRequestId.get() != this.requestId) {
            // A superseded task gives up the result reference and does nothing else. For example,
            // if tasks for requests 3 and 4 are queued and the active id is now 4, task 3 releases
            // and returns.
            VideoExporter.releaseReference(this.resultRef);
            return;
        }

        try {
            // The segments go back to the exporter cast to ArrayList, together with the same
            // result reference and reporter this task was built with.
            exporter.startExport(sourceUri, removeAudio, videoSettings, outputPath, startTime, endTime, volume, mediaFormat, ((ArrayList)overlays), options, extraData, tag, codecSettings, durationMs, this.resultRef, reporter);
        }
        catch(Exception e) {
            // After a failed start, the exporter's current session, source, target and handler are
            // all reset, so none of them is left set from the failed attempt.
            VideoExporter.releaseReference(this.resultRef);
            exporter.currentSession = null;
            exporter.currentSource = null;
            exporter.currentTarget = null;
            exporter.currentHandler = null;
            reporter.onError("Failed to start export: " + e.getMessage());
        }
        catch(LinkageError e) {
            Log.e("Media3VideoGenerator", "Export start hit a missing class/member", e);
            VideoExporter.releaseReference(this.resultRef);
            exporter.currentSession = null;
            exporter.currentSource = null;
            exporter.currentTarget = null;
            exporter.currentHandler = null;
            // Append at most the first five stack frames
            StringBuilder trace = new StringBuilder();
            StackTraceElement[] stackTrace = e.getStackTrace();
            // Joins at most five frames with " | ". With three frames the text is f0 | f1 | f2,
            // and with none it is empty. It is appended directly after the error's toString, with
            // no separator.
            for(int i = 0; i < Math.min(5, stackTrace.length); i++) {
                trace.append(i == 0 ? "" : " | ");
                trace.append(stackTrace[i]);
            }
            reporter.onError("[ERROR_CODE_LINKAGE] Failed to start export: " + e + trace.toString());
        }
    }
}
