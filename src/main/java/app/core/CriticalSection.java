/*
 * A single-method task: runTask returns an Object that goes back to the caller.
 */
package app.core;

/**
 * Work that must run while the event store holds its lock (in one transaction), returning its
 * result.
 */
public interface CriticalSection {
    Object runTask();
}
