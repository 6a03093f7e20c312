/*
 * A future that can also run listeners on a given executor when it completes.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners when it completes. */
public interface ObservableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
