/*
 * Pairs a callback with its executor; equality and hash look only at the callback, so a search
 * finds an entry whatever its executor.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Executor;

/** A registered callback with the executor it runs on; equal when the callbacks are equal. */
public final class CallbackEntry {

    public final Object callback;

    public final Executor executor;

    public CallbackEntry(Object callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries for the same callback on different executors are equal, so a collection sees
        // them as duplicates.
        return o instanceof CallbackEntry && Objects.equals(callback, ((CallbackEntry) o).callback);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(callback);
    }
}
