package app.core;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Runs one mutation at a time: a later mutation waits until the running one has ended.
 */
public final class PriorityMutex {

    /** Held while a mutation runs; a mutation that is running holds it until it ends. */
    public final Mutex mutex = MutexKt.Mutex(false);

    /** The mutation that holds the guard now, or null; a newer mutation displaces it. */
    public final AtomicReference<Object> currentMutator = new AtomicReference<>();

    /**
     * Runs block (a suspend block of one continuation) while no other mutation runs; continuation
     * is the caller's, typed Object so that Kotlin bodies pass their own.
     */
    public Object mutate(MutationPriority priority, Object block, Object continuation) {
        return MutexCalls.withLock(mutex, block, (Continuation) continuation);
    }
}
