/*
 * Shares two executors. defaultPool passes each task directly to a thread via a SynchronousQueue,
 * grows without bound and drops idle threads beyond two after ten seconds; singlePool runs tasks
 * one by one.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    public static final ThreadPoolExecutor defaultPool = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS,
            new SynchronousQueue(), new NamedThreadFactory(1, "ClientDefault"));
    public static final ExecutorService singlePool = Executors.newSingleThreadExecutor(new NamedThreadFactory(1, "ClientSingle"));

}
