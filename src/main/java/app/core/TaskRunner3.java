/*
 * Holds an executor and three StateSource2 dispatchers fixed at construction, plus a mutable
 * result cache that starts null.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public final class TaskRunner3 {

    public final ExecutorService executor;
    public final StateSource2 networkDispatcher;
    public final StateSource2 diskDispatcher;
    public final StateSource2 uiDispatcher;
    public ResultCache cache;

    /**
     * The parameter order differs from the field order: the executor comes third.
     */
    public TaskRunner3(StateSource2 networkDispatcher, StateSource2 diskDispatcher,
                ExecutorService executor, StateSource2 uiDispatcher) {
        this.cache = null;
        this.networkDispatcher = networkDispatcher;
        this.diskDispatcher = diskDispatcher;
        this.executor = executor;
        this.uiDispatcher = uiDispatcher;
    }
}
