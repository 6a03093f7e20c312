/*
 * Keeps one value behind the object's lock and drops it on close, so every reader sees either the
 * value or null.
 */
package app.core;

import java.io.Closeable;

/**
 * A decoded result that holds its value until closed.
 */
public final class CloseableResult implements Closeable {
    private Object value;

    public CloseableResult(Object value) {
        this.value = value;
    }

    public synchronized Object get() {
        return value;
    }

    public synchronized boolean isClosed() {
        // A holder built with a null value reports itself closed from the start.
        return value == null;
    }

    @Override
    public synchronized void close() {
        value = null;
    }
}
