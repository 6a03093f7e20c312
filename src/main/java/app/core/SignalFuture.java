package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A pending set of signals: a future that listeners can be attached to.
 */
public interface SignalFuture<V> extends ListenableFuture<V> {
}
