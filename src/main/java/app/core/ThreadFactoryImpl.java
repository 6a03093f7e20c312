/*
 * The kind decides what arg must be: an AtomicLong for kind 0 and a String for kind 2. Any other
 * kind ignores arg.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes the threads of an executor, named by kind: kind 0 numbers them from a shared counter
 * ("task-1", "task-2", ...), kind 2 gives each the fixed name passed in.
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    public final int kind;
    public final Object arg;

    public ThreadFactoryImpl(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                // getAndIncrement gives out the counter's current value and then raises it, so
                // factories that share one counter still name their threads with distinct numbers.
                return new Thread(runnable, "task-" + ((AtomicLong) arg).getAndIncrement());
            case 2:
                return new Thread(runnable, (String) arg);
            default:
                // Any other kind gets a thread with the platform's default name.
                return new Thread(runnable);
        }
    }
}
