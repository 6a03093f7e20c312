package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Runs one mutation at a time: a later mutation waits until the running one has ended.
 */
public final class PriorityMutex {

    private final Mutex mutex = MutexKt.Mutex(false);

    /** Runs block (a suspend block of one continuation) while no other mutation runs. */
    public Object mutate(MutationPriority priority, Object block, Continuation continuation) {
        return MutexCalls.withLock(mutex, block, continuation);
    }
}
