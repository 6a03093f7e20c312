/*
 * A scheduled pool whose core size is given at construction; all other behaviour comes from the
 * platform executor.
 */
package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A scheduled thread pool shared by the holders of one process; its threads start only when work
 * is handed to it.
 */
public final class SharedExecutor extends ScheduledThreadPoolExecutor {

    public SharedExecutor(int corePoolSize) {
        super(corePoolSize);
    }
}
