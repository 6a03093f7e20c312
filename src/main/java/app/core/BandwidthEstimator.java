/*
 * Tracks the network bitrate for streaming. It starts from a per-network-type default, builds the
 * estimate from bytes read over elapsed time through a sliding percentile window, and sends each
 * sample to registered listeners. Counters hold the bytes and time of the sample in progress and
 * the running totals, and streamCount counts the transfers that are open.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Estimates the network bitrate from the bytes that transfers read over time, starting from an
 * initial estimate for the network type; listeners hear each bandwidth sample.
 */
public final class BandwidthEstimator {
    /**
     * 1 Mbit/s, the start value and the estimate for unknown network types.
     */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000L;

    public final Context context;
    public final boolean resetOnNetworkTypeChange;
    public final SlidingPercentileWindow percentileWindow;
    /**
     * Reads time through a fixed system clock.
     */
    public final Callback3 clock = Callback3.SYSTEM;
    /**
     * A copy-on-write list lets listeners be added or removed while a notification is running,
     * without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public int networkType;
    public String countryCode;
    /**
     * Starts at the default until a network type or enough samples give a better value.
     */
    public long bitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;
    public int streamCount;
    public long sampleStartTimeMs = SystemClock.elapsedRealtime();
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;
    /**
     * Long.MIN_VALUE means nothing has been reported yet, so the first real sample always passes
     * the duplicate check.
     */
    public long lastReportedBitrate = Long.MIN_VALUE;

    /** Hears a bandwidth sample: the time it covered, the bytes read and the new estimate. */
    public interface Listener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    public BandwidthEstimator(Context context, boolean resetOnNetworkTypeChange, SlidingPercentileWindow percentileWindow) {
        this.context = context;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
        this.percentileWindow = percentileWindow;
    }

    /** The starting estimate for a network type: faster types start higher. */
    public final long getInitialBitrateEstimate(int type) {
        // Types without a case, such as an unknown or offline network, fall to the 1 Mbit/s
        // default.
        switch (type) {
            case 2: // Wi-Fi
            case 7: // Ethernet
                return 6_000_000L;
            case 5: // 4G
            case 10: // 5G NSA
                return 4_000_000L;
            case 9: // 5G SA
                return 10_000_000L;
            case 4: // 3G
                return 1_000_000L;
            case 3: // 2G
                return 100_000L;
            default:
                return DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
    }

    /** Tells the listeners about a sample, unless nothing was read and the estimate is unchanged. */
    public final void maybeNotifyBandwidthSample(long bytesTransferred, long bitrateEstimate, int elapsedMs) {
        // Skipped only when all three hold. For example, (0 bytes, 0 ms, same estimate) is
        // dropped, but (0 bytes, 0 ms, new estimate) still notifies.
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == lastReportedBitrate) {
            return;
        }
        // Stored before the listeners run, so a listener that causes another sample doesn't repeat
        // this report.
        lastReportedBitrate = bitrateEstimate;
        // Listeners are called on the caller's thread, one after another in the order they were
        // added.
        for (Listener listener : listeners) {
            listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }
}
