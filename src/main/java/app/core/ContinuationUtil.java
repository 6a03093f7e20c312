/*
 * Exposes Kotlin's intercepted to Java: the continuation's interceptor wraps it, and with no
 * interceptor the continuation itself comes back.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Coroutine helpers for Java callers. */
public final class ContinuationUtil {
    private ContinuationUtil() {
    }

    /** The continuation as its dispatcher wraps it, so that resuming it runs on that dispatcher. */
    public static Continuation<Object> intercepted(Continuation<Object> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
