/*
 * Wraps a ScheduledExecutorService and forwards scheduling, submission and status calls to it
 * unchanged, while shutdown and shutdownNow throw UnsupportedOperationException. Holders of the
 * wrapper can queue work and observe termination but cannot stop the executor through it. Whoever
 * owns the delegate keeps control of its lifecycle. The delegate is checked with
 * Assertions.notNull at construction.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RestrictedScheduledExecutor implements ScheduledExecutorService, AutoCloseable {
    /**
     * Every call except shutdown and shutdownNow ends up on this executor.
     */
    public final ScheduledExecutorService delegate;

    public RestrictedScheduledExecutor(final ScheduledExecutorService scheduledExecutorService) {
        Assertions.notNull("delegate", scheduledExecutorService);
        this.delegate = scheduledExecutorService;
    }

    @Override
    public void close() {
        // Passes this wrapper, not the delegate, to Closeables.closeQuietly, so closing does not
        // reach the delegate directly from here.
        Closeables.closeQuietly(this);
    }

    @Override
    public final boolean awaitTermination(final long n, final TimeUnit timeUnit) throws InterruptedException {
        // Waiting still works although this wrapper cannot shut down. It returns true only after
        // the delegate's owner has shut it down and its tasks have ended.
        return this.delegate.awaitTermination(n, timeUnit);
    }

    @Override
    public final void execute(final Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final java.util.List invokeAll(final java.util.Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(final java.util.Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final java.util.concurrent.ScheduledFuture schedule(final Callable callable, final long n, final TimeUnit timeUnit) {
        // Futures come straight from the delegate, so cancelling one cancels the delegate's task.
        return this.delegate.schedule(callable, n, timeUnit);
    }

    @Override
    public final java.util.concurrent.ScheduledFuture scheduleAtFixedRate(final Runnable runnable, final long n, final long n2, final TimeUnit timeUnit) {
        return this.delegate.scheduleAtFixedRate(runnable, n, n2, timeUnit);
    }

    @Override
    public final java.util.concurrent.ScheduledFuture scheduleWithFixedDelay(final Runnable runnable, final long n, final long n2, final TimeUnit timeUnit) {
        return this.delegate.scheduleWithFixedDelay(runnable, n, n2, timeUnit);
    }

    @Override
    public final void shutdown() {
        // Refused outright; the delegate keeps running and already-queued tasks are unaffected.
        throw new UnsupportedOperationException("Restricted: shutdown() is not allowed");
    }

    @Override
    public final java.util.List shutdownNow() {
        // Refused like shutdown, so no pending tasks are drained or interrupted through this
        // wrapper.
        throw new UnsupportedOperationException("Restricted: shutdownNow() is not allowed");
    }

    @Override
    public final java.util.concurrent.Future submit(final Callable callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final java.util.List invokeAll(final java.util.Collection collection, final long n, final TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, n, timeUnit);
    }

    @Override
    public final Object invokeAny(final java.util.Collection collection, final long n, final TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, n, timeUnit);
    }

    @Override
    public final java.util.concurrent.ScheduledFuture schedule(final Runnable runnable, final long n, final TimeUnit timeUnit) {
        return this.delegate.schedule(runnable, n, timeUnit);
    }

    @Override
    public final java.util.concurrent.Future submit(final Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final java.util.concurrent.Future submit(final Runnable runnable, final Object o) {
        return this.delegate.submit(runnable, o);
    }

}
