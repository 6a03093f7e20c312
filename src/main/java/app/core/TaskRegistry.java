/*
 * A concurrent set built on ConcurrentHashMap. Tasks are added and removed from different threads
 * with no extra locking, and adding a task twice keeps one entry.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The tasks of the ads runtime that are alive, which {@link AppContext} holds. */
public final class TaskRegistry {
    public final Set<Object> tasks = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
