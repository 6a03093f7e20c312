/*
 * start builds a core whose worker and sink handles are themselves AnalyticsCore objects.
 * setCustomKey mirrors each key into a local concurrent map and into the crash reporter.
 */
package app.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The crash-reporting core: it keeps the custom keys that go along with recorded exceptions, and
 * names the workers that its tasks run on. A worker is itself a core handle whose
 * {@link #executor} (or {@link #dispatcher}) takes the tasks.
 */
public final class AnalyticsCore {

    /** Custom keys sent along with recorded exceptions. */
    public final Map<String, String> customKeys = new ConcurrentHashMap<>();

    /** The common worker, the background worker and the event sink of this core. */
    public AnalyticsCore workers;
    public AnalyticsCore backgroundWorker;
    public AnalyticsCore eventSink;

    /** The custom keys store and the app context that setting a key goes through. */
    public CustomKeysController controller;

    /** The executor of a worker handle. */
    public Object executor;
    /** The dispatcher of an event-sink handle. */
    public Object dispatcher;

    /**
     * A running core: its common and background worker run their tasks in order on one thread,
     * its event sink queues them, and its controller keeps the keys of context's reports.
     */
    public static AnalyticsCore start(Context context) {
        AnalyticsCore core = new AnalyticsCore();
        core.workers = new AnalyticsCore();
        // The common worker's executor wraps a single-thread executor, so its tasks run one at a
        // time on that thread.
        core.workers.executor = new EventSink2(Executors.newSingleThreadExecutor());
        // The background worker is the same object, so background and common tasks share one
        // thread and one order.
        core.backgroundWorker = core.workers;
        core.eventSink = new AnalyticsCore();
        core.eventSink.dispatcher = new TaskQueue();
        core.controller = new CustomKeysController(context, new ExtractorOutputAdapter(null, null));
        return core;
    }

    /** Sets a custom key; a null value removes it. */
    public void setCustomKey(String key, String value) {
        if (value == null) {
            // ConcurrentHashMap rejects null values, so a null value removes the key instead of
            // being stored; a null key throws in either branch.
            customKeys.remove(key);
        } else {
            customKeys.put(key, value);
        }
        // The reporter is given the value even when it is null, after the local map has been
        // updated.
        CrashReporter.getInstance().setKey(key, value);
    }
}
