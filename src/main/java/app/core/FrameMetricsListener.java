/*
 * Receives per-frame metrics for a window. When bit 1 of the owner's trackingFlags is set, it
 * counts metric id 8 in a histogram keyed by whole milliseconds.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameStatsCollector owner;

    public FrameMetricsListener(FrameStatsCollector collector) {
        this.owner = collector;
    }

    @Override // android.view.Window.OnFrameMetricsAvailableListener
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
        FrameStatsCollector collector = this.owner;
        if ((collector.trackingFlags & 1) != 0) {
            // When the owner has no array in slot 0, the frame is read but not counted.
            SparseIntArray sparseIntArray = collector.metrics[0];
            long metric = frameMetrics.getMetric(8);
            if (sparseIntArray != null) {
                // Nanoseconds rounded to whole milliseconds.
                int bucket = (int) ((metric + 500000L) / 1000000L);
                // Negative metric values are skipped. A value of 16,600,000 ns becomes (16,600,000
                // + 500,000) / 1,000,000 = 17 ms.
                if (metric >= 0) {
                    // SparseIntArray.get returns 0 for a missing key, so a bucket's first hit
                    // stores 1.
                    sparseIntArray.put(bucket, sparseIntArray.get(bucket) + 1);
                }
            }
        }
    }
}
