/*
 * Extends MediatorLiveData with two typed setters and the fields for handing a value across
 * threads; the setters just store their argument as the value.
 */
package app.core;

import androidx.lifecycle.MediatorLiveData;

/**
 * An observable value: a LiveData that can also follow other sources. The lock, pending slot and
 * NOT_SET marker serve a value handed over from another thread (see DispatchTask mode 1).
 */
public class ReadableValue<T> extends MediatorLiveData<T> {
    /** Marks an empty pending slot. */
    public static final Object NOT_SET = new Object();

    public final Object dataLock = new Object();
    /**
     * volatile, so a value written by one thread is seen by another; holding NOT_SET means nothing
     * is waiting.
     */
    public volatile Object pendingData = NOT_SET;

    /** Takes options as the value, on the main thread as setValue requires. */
    @SuppressWarnings("unchecked")
    public final void applyOptions(ValueOptions options) {
        // The cast is unchecked because T is erased, so it never fails here; a value of the wrong
        // type only fails where an observer uses it.
        setValue((T) options);
    }

    /** Takes update as the value, on the main thread as setValue requires. */
    @SuppressWarnings("unchecked")
    public final void applyUpdate(ValueUpdate update) {
        setValue((T) update);
    }
}
