/*
 * Finishes one decode. It caches the waveform under its content id and clears that id's pending
 * state. It then runs every queued callback once and logs a waveform_decode event with the
 * outcome, timings and cache flag.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * Runs on the main thread after a waveform was decoded: the waveform goes into the memory cache,
 * the callbacks that waited for it run, and the outcome is logged.
 */
public class WaveformResultTask implements Runnable {
    public final String contentId;
    public final ObjectBox outcome;
    public final long decodeMs;
    public final BoolBox cacheHit;
    public final float[] result;
    public final Context appContext;
    public final LongBox durationMs;

    public WaveformResultTask(String contentId, ObjectBox outcome, long decodeMs, BoolBox cacheHit, float[] result, Context appContext, LongBox durationMs) {
        this.contentId = contentId;
        this.outcome = outcome;
        this.decodeMs = decodeMs;
        this.cacheHit = cacheHit;
        this.result = result;
        this.appContext = appContext;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        // A null result skips caching, but the pending state is still cleared and the callbacks
        // still run, so they must cope with no cached entry.
        if (result != null) {
            WaveformCache.memoryCache.put(contentId, result);
        }
        // Cleared before the callbacks run, so while they run the id no longer counts as pending.
        WaveformCache.pendingKeys.remove(contentId);
        // remove takes the list out in one step, so these callbacks cannot be run a second time
        // from this map.
        List callbacks = (List) WaveformCache.pendingCallbacks.remove(contentId);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((Runnable) callback).run();
            }
        }
        Bundle params = new Bundle();
        // String.valueOf turns a null outcome into "null" instead of throwing.
        params.putString("outcome", String.valueOf(outcome.element));
        params.putLong("decode_ms", decodeMs);
        // The boxes are read only now, so values written into them after this task was built are
        // the ones logged.
        params.putBoolean("cache_hit", cacheHit.value);
        params.putLong("duration_ms", durationMs.value);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(appContext).logEvent("waveform_decode", params);
    }
}
