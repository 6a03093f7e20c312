/*
 * Both calls pass straight to the kotlinx Mutex: e locks with no owner, and g unlocks with the
 * given one. Constructed with true, the lock starts held, so the first e suspends until g runs.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * The coroutine lock: a thin wrapper of the coroutines Mutex under the names the files use.
 */
public final class bk4 implements zj4 {

    private final Mutex mutex;

    public bk4(boolean locked) {
        this.mutex = MutexKt.Mutex(locked);
    }

    public bk4() {
        this(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object e(Continuation<?> continuation) {
        return mutex.lock(null, (Continuation<? super kotlin.Unit>) continuation);
    }

    @Override
    public void g(Object owner) {
        mutex.unlock(owner);
    }
}
