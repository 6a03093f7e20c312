/*
 * Collects what its events deliver. onValid and onWait replace current, and onTerminated sets a
 * flag that stays set. report keeps errors only while withReporter is running.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Owns the events of a state holder and follows them: the current valid or waiting state, the
 * errors reported while a valid state is in use, and whether the holder was terminated.
 */
public class HolderOwner {

    /** The states to receive; null when the holder has none. */
    public HolderEvents events;
    public HolderState current;
    public boolean terminated;
    public final List<Throwable> errors = new ArrayList<>();
    private boolean reporting;

    public HolderOwner(HolderEvents events) {
        this.events = events;
    }

    public void onValid(ValidState state) {
        current = state;
    }

    public void onWait(WaitState state) {
        current = state;
    }

    public void onTerminated() {
        terminated = true;
    }

    /** Runs the block with reporting on: errors reported meanwhile are kept. */
    public void withReporter(Function0<Unit> block) {
        // The finally block clears the flag even when the block throws, so reports made after a
        // failed run are dropped.
        reporting = true;
        try {
            block.invoke();
        } finally {
            reporting = false;
        }
    }

    /** Keeps the error of the state when reporting is on. */
    public void report(ErrorState state) {
        if (reporting) {
            // Only the error is kept, in arrival order; the list is never trimmed here.
            errors.add(state.error);
        }
    }
}
