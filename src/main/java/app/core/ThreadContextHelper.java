/*
 * Each thread keeps its own map from context to installed value, created empty on first use.
 */
package app.core;

import java.util.HashMap;

/**
 * The value a coroutine context installs on the thread while one of its blocks runs: set before
 * the block starts and the previous one put back after.
 */
public final class ThreadContextHelper {
    private static final ThreadLocal<HashMap<Object, Object>> VALUES = new ThreadLocal<HashMap<Object, Object>>() {
        @Override
        protected HashMap<Object, Object> initialValue() {
            return new HashMap<>();
        }
    };

    private ThreadContextHelper() {
    }

    /** Installs the value for the context on this thread; returns the one it replaced. */
    public static Object updateThreadContext(ExecutionContext context, Object value) {
        // put returns the earlier value, or null when there was none. Pass that result to
        // restoreThreadContext after the block ends.
        return VALUES.get().put(context, value);
    }

    /** Puts back the value that updateThreadContext replaced. */
    public static void restoreThreadContext(ExecutionContext context, Object previous) {
        // A null previous means nothing was installed before, so the entry is removed rather than
        // left mapped to null. Nested installs must be undone in reverse order.
        if (previous == null) {
            VALUES.get().remove(context);
        } else {
            VALUES.get().put(context, previous);
        }
    }
}
