package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Crash-reporting work: built with a core, key and value it is a task (variant 6 sets the custom
 * key to the value); built with an executor it is the worker that runs such tasks.
 */
public final class EventSink2 implements Callable<Object> {
    public final AnalyticsCore core;
    public final String key;
    public final String value;
    public final int variant;
    public final Executor executor;

    public EventSink2(AnalyticsCore core, String key, String value, int variant) {
        this.core = core;
        this.key = key;
        this.value = value;
        this.variant = variant;
        this.executor = null;
    }

    public EventSink2(Executor executor) {
        this.core = null;
        this.key = null;
        this.value = null;
        this.variant = -1;
        this.executor = executor;
    }

    /** Runs a Runnable or Callable task on this worker's executor. */
    public final void submit(Object task) {
        executor.execute(() -> {
            try {
                if (task instanceof Callable) {
                    ((Callable) task).call();
                } else {
                    ((Runnable) task).run();
                }
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
            }
        });
    }

    @Override
    public Object call() {
        if (variant == 6) {
            core.setCustomKey(key, value);
        }
        return null;
    }
}
