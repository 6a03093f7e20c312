// Stand-in part: the call that the local replacements of the Tenor and Unsplash web services
// hand out (neither service can be reached from this build).
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.tenor.android.core.response.WeakRefCallback;

import java.util.concurrent.Callable;

/**
 * A call answered on this device: enqueue runs the query and posts its answer (or its error) to
 * the main thread, where a call cancelled meanwhile delivers nothing.
 */
public final class LocalApiCall<T> implements ApiCall<T> {
    private final HttpRequest request;
    private final Callable<T> query;
    private volatile boolean canceled;
    private boolean executed;

    /** A call for the request, answered by the query. */
    public LocalApiCall(HttpRequest request, Callable<T> query) {
        this.request = request;
        this.query = query;
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    @Override
    public void enqueue(WeakRefCallback callback) {
        run(new Delivery() {
            @Override
            public void success(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void failure(Throwable error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void enqueue(CallbackAdapter callback) {
        run(new Delivery() {
            @Override
            public void success(Object result) {
                if (callback.onSuccess instanceof PhotoPageCallback) {
                    ((PhotoPageCallback) callback.onSuccess).deliver(result);
                }
            }

            @Override
            public void failure(Throwable error) {
                if (callback.onFailure instanceof PhotoPageCallback) {
                    ((PhotoPageCallback) callback.onFailure).deliver(error);
                }
            }
        });
    }

    private void run(Delivery delivery) {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        Object answer;
        boolean ok;
        try {
            // The query runs on the thread that calls enqueue, before enqueue returns, unlike
            // Retrofit's enqueue, which runs the request in the background; only the answer is
            // posted to the main thread.
            answer = query.call();
            ok = true;
        } catch (Exception e) {
            answer = e;
            ok = false;
        }
        final Object result = answer;
        final boolean success = ok;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (canceled) {
                return;
            }
            if (success) {
                delivery.success(result);
            } else {
                delivery.failure((Throwable) result);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /** Where one answer goes. */
    private interface Delivery {
        void success(Object result);

        void failure(Throwable error);
    }
}
