/*
 * Two lock calls in the coroutine style: acquire for an owner and release it.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * A lock that coroutines take for an owner: {@code N} waits for the lock and tells whether it was
 * taken for the owner ({@code Boolean}); {@code E} gives it back. Both may suspend and then return
 * the suspension marker.
 */
public interface OwnerLock {

    Object N(Object owner, Continuation<?> continuation);

    Object E(Object owner, Continuation<?> continuation);
}
