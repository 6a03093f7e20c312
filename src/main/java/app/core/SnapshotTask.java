/*
 * Packages a readiness check as a Callable to be run on an executor. The kind chosen at
 * construction decides whether call exercises a key or just returns its target.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * A first step run on a source's own executor, whose result tells that the source is ready:
 * kind 8 runs a key's operation once on an empty payload, so that a key that cannot work fails
 * here; any other kind answers the source itself.
 */
public final class SnapshotTask implements Callable<Object> {
    public final int kind;
    public final Object target;

    public SnapshotTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A task that answers the source itself. */
    public SnapshotTask(Object target) {
        this(0, target);
    }

    @Override
    public Object call() throws Exception {
        // Kind 8 treats the target as a KeyHandler; an exception from operate propagates out of
        // call and fails the step.
        if (kind == 8) {
            return ((KeyHandler) target).operate(new byte[0]);
        }
        // Every kind other than 8, including the 0 set by the one-argument constructor, returns
        // the target unchanged.
        return target;
    }
}
