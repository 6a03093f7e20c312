/*
 * A one-shot release handle: the first release runs the stored action, and later calls do nothing.
 */
package app.core;

/**
 * The use of a shared JavaScript engine, given back with release.
 */
public final class EngineLease {
    private final Runnable onRelease;
    private boolean released;

    public EngineLease(Runnable onRelease) {
        this.onRelease = onRelease;
    }

    /**
     * Synchronized, so two threads releasing at once still run onRelease only once; the action
     * runs while the lease's lock is held.
     */
    public synchronized void release() {
        if (!released) {
            released = true;
            // A null action still marks the lease as released.
            if (onRelease != null) {
                onRelease.run();
            }
        }
    }
}
