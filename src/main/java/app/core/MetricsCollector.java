/*
 * Starts its clock at construction and builds platform EditingEndedEvent builders timed from that
 * moment. It also makes empty media item infos for the inputs and the output. The reporter is
 * created with the collector and held by it.
 */
package app.core;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/** Collects the metrics of an export and hands them to its reporter. */
public class MetricsCollector {
    /** Export error codes mapped onto the platform's editing error codes. */
    public static final SparseIntArray ERROR_CODES = new SparseIntArray();

    public final MetricsReporter reporter = new MetricsReporter();
    public final long startTimeMs = System.currentTimeMillis();

    public EditingEndedEvent.Builder createEventBuilder(int finalState) {
        // Measures elapsed wall-clock time: a collector made at 1000 ms and asked at 4500 ms
        // reports 3500 ms.
        return new EditingEndedEvent.Builder(finalState).setTimeSinceCreatedMillis(System.currentTimeMillis() - startTimeMs);
    }

    /** Adds what is known of the export; the result carries no further metrics here. */
    public void addExportInfo(EditingEndedEvent.Builder builder, ExportResult result, boolean optimized) {
    }

    public static ArrayList<MediaItemInfo> toMediaItemInfos(List<Object> inputs) {
        // Produces one empty info per input, in order; an empty input list gives an empty list.
        ArrayList<MediaItemInfo> infos = new ArrayList<>();
        for (int i = 0; i < inputs.size(); i++) {
            infos.add(new MediaItemInfo.Builder().build());
        }
        return infos;
    }

    public static MediaItemInfo getOutputInfo(ExportResult result) {
        return new MediaItemInfo.Builder().build();
    }
}
