/*
 * Coordinates a task's thread with a cancellation handler through one atomic int, so the interrupt
 * is sent at most once and never after the task has ended. The object must be built on the thread
 * that runs the task. Its handle must be set after the handler is registered, and clearInterrupt
 * must be called once, from that thread, when the task ends.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Lets a coroutine's cancellation interrupt the thread that runs its blocking task. state is 0
 * while the task works, 1 once it is finished, 2 while the thread is being interrupted and 3 once
 * it is interrupted. The handler is called when the job starts cancelling; clearInterrupt is
 * called when the task ends, so that no interrupt reaches later work on the thread.
 */
public final class InterruptState implements Function1<Throwable, Unit> {
    public static final AtomicIntegerFieldUpdater<InterruptState> STATE =
            AtomicIntegerFieldUpdater.newUpdater(InterruptState.class, "state");

    /**
     * Taken at construction, so this is the thread that built the object, not the one that later
     * cancels it.
     */
    private final Thread target = Thread.currentThread();
    public volatile int state;
    /** The completion handler's registration on the job, disposed of when the task ends. */
    public DisposableHandle handle;

    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            // A state other than 0 means the task has finished or an interrupt is already under
            // way, so nothing more is done.
            if (current != 0) {
                return Unit.INSTANCE;
            }
            // This CAS races the one in clearInterrupt, and only one of the moves from 0 to 2 and
            // from 0 to 1 can win; a failed CAS loops and reads the new state.
            if (STATE.compareAndSet(this, 0, 2)) {
                target.interrupt();
                // Written only after interrupt returns, so once clearInterrupt, spinning on 2,
                // sees 3 it knows the flag is set.
                state = 3;
                return Unit.INSTANCE;
            }
        }
    }

    public void clearInterrupt() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (STATE.compareAndSet(this, 0, 1)) {
                    // Winning the move from 0 to 1 shuts the handler out; handle must be set by
                    // now, or this throws NullPointerException.
                    handle.dispose();
                    return;
                }
            } else if (current == 3) {
                // Clears the interrupt that the cancellation set.
                Thread.interrupted();
                return;
            } else if (current != 2) {
                // 2: the interrupt is on its way, so this waits for it.
                invalidState(current);
            }
        }
    }

    public static void invalidState(int state) {
        // Always throws; it is reached when clearInterrupt finds state 1, as on a second call.
        throw new IllegalStateException("Illegal state " + state);
    }
}
