/*
 * Exposes Mutex calls in continuation-passing form. lock forwards directly. withLock runs a small
 * two-step state machine: step 0 waits for the lock, then step 1 runs the block. The mutex is
 * released once the block returns, throws or finishes after suspending. Callers get either a
 * direct result or COROUTINE_SUSPENDED, and in the suspended case the continuation is resumed
 * later.
 */
package app.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

/**
 * Mutex calls that the Kotlin coroutine bodies make with their own continuation: taking the lock,
 * and running a suspend block while holding it.
 */
public final class MutexCalls {

    private MutexCalls() {
    }

    /** Takes the mutex without an owner; suspends while another holder has it. */
    public static Object lock(Mutex mutex, Continuation continuation) {
        // A null owner skips owner checks. A kotlinx Mutex is not reentrant, so locking it again
        // while holding it waits on itself.
        return mutex.lock(null, continuation);
    }

    /**
     * Takes the mutex, runs block (a suspend block of one continuation), and releases the mutex
     * when the block ends, by returning or by throwing.
     */
    @SuppressWarnings("unchecked")
    public static Object withLock(Mutex mutex, Object block, Continuation continuation) {
        return new LockedRun(mutex, (Function1<Object, Object>) block, continuation).start();
    }

    /** The continuation of one locked run: step 0 waits for the lock, step 1 for the block. */
    private static final class LockedRun implements Continuation<Object> {
        private final Mutex mutex;
        private final Function1<Object, Object> block;
        private final Continuation<Object> completion;
        private int step;

        @SuppressWarnings("unchecked")
        LockedRun(Mutex mutex, Function1<Object, Object> block, Continuation completion) {
            this.mutex = mutex;
            this.block = block;
            this.completion = completion;
        }

        Object start() {
            // If lock suspends, the mutex later calls resumeWith with step still 0; otherwise the
            // lock is held and the block runs at once.
            if (mutex.lock(null, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            return run();
        }

        private Object run() {
            // step is set before the block starts, so any later resumeWith is treated as the
            // block's result rather than the lock's.
            step = 1;
            Object outcome;
            try {
                outcome = block.invoke(this);
            } catch (Throwable e) {
                // A block that throws synchronously must not leave the mutex held, so it is
                // released before rethrowing.
                mutex.unlock(null);
                throw e;
            }
            // A suspended block keeps the lock; resumeWith releases it when the block completes.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
            mutex.unlock(null);
            return outcome;
        }

        @Override
        public CoroutineContext getContext() {
            return completion.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            // Step 1 means the block finished after suspending, with a value or a failure. The
            // lock is released first and then the result is handed on.
            if (step == 1) {
                mutex.unlock(null);
                completion.resumeWith(result);
                return;
            }
            // The wait for the lock failed, so the block never runs and no unlock is attempted
            // here.
            if (result instanceof Result.Failure) {
                completion.resumeWith(result);
                return;
            }
            Object outcome;
            try {
                // The lock is now held; run either finishes the block or suspends it, and a
                // suspended block resumes this object again at step 1.
                outcome = run();
            } catch (Throwable failure) {
                // run has already unlocked before rethrowing, so the failure only needs wrapping
                // as a Result failure for the caller.
                completion.resumeWith(ResultKt.createFailure(failure));
                return;
            }
            if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                completion.resumeWith(outcome);
            }
        }
    }
}
