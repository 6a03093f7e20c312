/*
 * Future that also runs each added listener on the given executor once it completes.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners on an executor once it completes.
 */
public interface CallbackFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
