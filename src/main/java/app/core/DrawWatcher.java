/*
 * Shared state for waiting on a first draw: a volatile flag and a plain list of pending actions.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches for a view's first draw: the actions that wait for it are kept in
 * {@link #pendingActions}, and {@link #drawn} is set once it has happened.
 */
public final class DrawWatcher {
    public volatile boolean drawn;
    /**
     * The list is not synchronized, so access from more than one thread needs outside locking.
     */
    public final List<Runnable> pendingActions = new ArrayList<>();
}
