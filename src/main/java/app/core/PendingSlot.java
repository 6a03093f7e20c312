/*
 * Slot state where a single reference marks the slot as taken. tryAcquire succeeds only while the
 * reference is null and then stores a marker, and release clears it and returns an empty
 * continuation array.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class PendingSlot extends SlotBase {
    public final AtomicReference pending = new AtomicReference(null);

    @Override
    public final boolean tryAcquire(Slot slot) {
        AtomicReference atomicReference = this.pending;
        if (atomicReference.get() != null) {
            return false;
        }
        atomicReference.set(AppUtils2.stateNone);
        return true;
    }

    @Override
    public final Continuation[] release(Slot slot) {
        this.pending.set(null);
        return SignatureVerifier.EMPTY;
    }
}
