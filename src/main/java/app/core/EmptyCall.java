/*
 * An ApiCall that does nothing: neither enqueue ever calls its callback, cancel has no effect, and
 * isCanceled always reports true.
 */
package app.core;

import com.tenor.android.core.response.WeakRefCallback;

/**
 * A call that is never sent, standing where a request could not be made: it answers nothing and
 * counts as cancelled.
 */
public final class EmptyCall implements ApiCall<Object> {
    @Override
    public HttpRequest request() {
        // A new request object is built on each call.
        return new HttpRequest("");
    }

    /**
     * The callback is never called, so a caller waiting on it gets neither a success nor a
     * failure.
     */
    @Override
    public void enqueue(WeakRefCallback callback) {
    }

    @Override
    public void enqueue(CallbackAdapter callback) {
    }

    @Override
    public void cancel() {
    }

    /**
     * Reports cancelled even when cancel was never called.
     */
    @Override
    public boolean isCanceled() {
        return true;
    }
}
