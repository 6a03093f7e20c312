package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Makes holders of a value that can be read and replaced from any thread.
 */
public final class ValueHolders {
    private ValueHolders() {
    }

    public static AtomicReference of(Object value) {
        return new AtomicReference(value);
    }
}
