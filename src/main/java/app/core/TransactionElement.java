/*
 * Coroutine context element for a running database transaction, stored under key H so that
 * context.get(H) finds it. Its counter y is an AtomicInteger, so holds can be taken and given back
 * safely from whichever threads the coroutine resumes on.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * The context element of a database transaction that a coroutine runs in: {@code y} counts the
 * holds that the transaction's blocks take on it, and {@link #H} is the key that finds it in a
 * coroutine context.
 */
public final class TransactionElement extends AbstractCoroutineContextElement {

    /** The key of this element in a coroutine context. */
    public static final CoroutineContext.Key<TransactionElement> H = new CoroutineContext.Key<TransactionElement>() {
    };

    /** The holds taken on this transaction and not yet given back. */
    public final AtomicInteger y = new AtomicInteger();

    public TransactionElement() {
        // Passing H to the superclass is what makes get(H) on a context holding this element
        // return it.
        super(H);
    }
}
