/*
 * Makes threads from the platform default factory and names them with a counter that starts at 0
 * and grows by one per thread. E.g. the third thread is named WorkManager-WorkTimer-thread-2.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkTimerThreadFactory implements ThreadFactory {
    public int threadIndex;

    @Override
    public final Thread newThread(Runnable r) {
        Thread newThread = Executors.defaultThreadFactory().newThread(r);
        newThread.setName("WorkManager-WorkTimer-thread-" + this.threadIndex);
        this.threadIndex = this.threadIndex + 1;
        return newThread;
    }
}
