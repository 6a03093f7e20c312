/*
 * Describes one API request that is sent asynchronously to one of two callback styles and can be
 * cancelled before it answers.
 */
package app.core;

import com.tenor.android.core.response.WeakRefCallback;

/**
 * One request of a web API client, sent once through enqueue; its answer (or error) goes to the
 * callback on the main thread. A cancelled call delivers nothing.
 */
public interface ApiCall<T> {
    /** The request that this call sends. */
    HttpRequest request();

    /** Sends the request; the answer goes to the weak-reference callback. */
    void enqueue(WeakRefCallback callback);

    /** Sends the request; the answer goes to the adapter's onSuccess, an error to onFailure. */
    void enqueue(CallbackAdapter callback);

    /**
     * After cancel, neither callback is called.
     */
    void cancel();

    /**
     * True once cancel has been called.
     */
    boolean isCanceled();
}
