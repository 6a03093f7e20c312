/*
 * Holds one shared direct executor as a method reference; the class itself cannot be instantiated.
 */
package app.core;

import java.util.concurrent.Executor;

/** An executor that runs each task at once on the calling thread. */
public final class DirectExecutors {
    public static final Executor DIRECT = Runnable::run;

    private DirectExecutors() {
    }
}
