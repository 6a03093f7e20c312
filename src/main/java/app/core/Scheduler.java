/*
 * A task worker whose release must be called when the component that owns it ends.
 */
package app.core;

/**
 * The worker a component runs its tasks on; released with the component.
 */
public interface Scheduler {
    void release();
}
