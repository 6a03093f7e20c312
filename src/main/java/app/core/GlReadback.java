/*
 * Static helpers that share no state except the volatile tenorConfig, which init writes. The
 * closing helpers follow the try-with-resources rule: a close failure is thrown when nothing else
 * has failed, and is added as suppressed when a cause is already in flight. scopeOf ties a
 * main-thread coroutine scope to a Lifecycle so that it is cancelled on destroy.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Shared helpers: the Tenor client settings set at start, closing with a pending exception,
 * reading a finished future, clamping, sp text sizes and a lifecycle-bound coroutine scope.
 */
public final class GlReadback {
    // The Tenor API settings that MyApplication gives at start.
    public static volatile TenorConfig tenorConfig;

    /**
     * Because the field is volatile, a config written here is seen by later readers on any thread.
     */
    public static void init(TenorConfig config) {
        tenorConfig = config;
    }

    /** Closes the resource; a failure while closing is added to cause when there is one. */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        // A null resource means there is nothing to close, and the cause is left untouched.
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                // Runtime exceptions pass through unchanged, while checked ones are wrapped
                // because the method declares none.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            // The original cause stays the primary error; the close failure is only attached to
            // it, so that rethrowing the cause reports both.
            cause.addSuppressed(t);
        }
    }

    public static void closeWithSuppressed(AutoCloseable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /** The value of a future that is done, waiting through interrupts. */
    public static Object getDone(Future future) throws ExecutionException {
        // An unfinished future makes this fail at once instead of blocking.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // An interrupt is remembered and get is tried again; since the future is done,
                    // the retry returns without waiting.
                    interrupted = true;
                }
            }
        } finally {
            // The interrupt flag is restored on the way out, after either a value or an
            // ExecutionException.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** value, but at most max. */
    public static float clamp(float value, float max) {
        // Bounds the value only from above: clamp(3, 2) is 2 and clamp(-5, 2) stays -5. A NaN
        // value passes through because NaN > max is false.
        return value > max ? max : value;
    }

    /** A text size of value sp, packed as the text unit's type bits and the float bits. */
    public static long sp(int value) {
        // The high 32 bits hold the unit's type bits, 1, and the low 32 bits hold the raw float
        // bits, masked to stop sign extension. For example, sp(16) is 0x141800000.
        return 0x100000000L | (Float.floatToRawIntBits((float) value) & 0xffffffffL);
    }

    /** A main-thread coroutine scope that is cancelled when the lifecycle is destroyed. */
    public static CoroutineScope scopeOf(Lifecycle lifecycle) {
        // Each call makes a new Handler and scope, so every lifecycle gets its own scope.
        Handler handler = new Handler(Looper.getMainLooper());
        // Every dispatch is posted to the main looper, so all coroutines of the scope run on the
        // main thread.
        CoroutineDispatcher main = ExecutorsKt.from(handler::post);
        // SupervisorJob keeps one failing child from cancelling its siblings or the scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(main));
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            // Only ON_DESTROY cancels the scope; other lifecycle events leave it running.
            if (event == Lifecycle.Event.ON_DESTROY) {
                CoroutineScopeKt.cancel(scope, null);
            }
        });
        return scope;
    }
}
