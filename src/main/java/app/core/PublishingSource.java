/*
 * Holds the waiter and value fields of a lock-guarded publishing source; A2 registers a coroutine
 * as the waiter for the next value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A source whose value is published under a lock: {@code O} guards the update, {@code I} holds
 * the last value published, {@code N} the continuation that waits for the next one (resumed once,
 * then cleared) and {@code L} the text logged with each update.
 */
public abstract class PublishingSource extends CurrentValueSource {

    public String L;
    public final bk4 O = new bk4();
    public Object I;
    public Continuation<Object> N;

    /** Makes continuation wait for target's next value; it is resumed when the value is published. */
    public static Object A2(PublishingSource target, Continuation<Object> continuation) {
        // Returning the suspended marker tells the coroutine machinery that the caller waits. A
        // later call replaces an earlier waiter.
        target.N = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
