/*
 * Keeps only the last value given to j, in a volatile field; j never suspends and always returns
 * Unit.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Where a data initializer writes its data: j keeps the value written last.
 */
public final class SingleProcessDataStore {

    private volatile Object data;

    /** Writes the value; the write completes at once, so the result is Unit. */
    public Object j(Object value, Continuation<?> continuation) {
        this.data = value;
        return kotlin.Unit.INSTANCE;
    }
}
