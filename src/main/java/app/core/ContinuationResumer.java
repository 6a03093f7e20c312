/*
 * Decides what happens to a waiting continuation when this completion node fires, chosen by
 * `kind`. Kind 0 is the cancelling variant: it takes a cancellation cause from the parent job and
 * either stores that cause in a reusable continuation's state slot or cancels the continuation.
 * Every other kind ignores the throwable and resumes the continuation with the unit value.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationResumer extends CompletionNode {
    public final int kind;
    public final Continuation2 continuation;

    public ContinuationResumer(Continuation2 continuation, int kind) {
        super();
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final boolean isResumable() {
        switch (kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onCancelled(Throwable throwable) {
        switch (kind) {
            case 0: {
                ParentJob parentJob = getParentJob();
                Continuation2 continuation2 = this.continuation;
                // The cause is computed from the parent job, not taken from the `throwable`
                // argument.
                Throwable cause = continuation2.getCancellationCause(parentJob);
                if (continuation2.isReusable()) {
                    // A claimed reusable continuation keeps the cause to handle it later instead of being cancelled now
                    ReusableContinuation reusable = (ReusableContinuation) continuation2.delegate;
                    AtomicReferenceFieldUpdater updater = ReusableContinuation.STATE;
                    postpone:
                    while (true) {
                        Object state = updater.get(reusable);
                        ConsumeParams claimed = StateFactory.CLAIMED;
                        if (Preconditions.areEqual(state, claimed)) {
                            // Retries the swap only while the slot still holds CLAIMED; if another
                            // thread changed it, the outer loop looks at the new state again.
                            do {
                                if (updater.compareAndSet(reusable, claimed, cause)) {
                                    return;
                                }
                            } while (updater.get(reusable) == claimed);
                            continue;
                        }
                        // A Throwable already in the slot means a cause was recorded earlier, so
                        // nothing more is done.
                        if (state instanceof Throwable) {
                            return;
                        }
                        // Any other state is reset to null, and then the code falls through to the
                        // normal cancel below.
                        do {
                            if (updater.compareAndSet(reusable, state, null)) {
                                break postpone;
                            }
                        } while (updater.get(reusable) == state);
                    }
                }
                continuation2.cancel(cause);
                // Only non-reusable continuations are detached from their parent after cancelling.
                if (!continuation2.isReusable()) {
                    continuation2.detachChild();
                }
                return;
            }
            default: {
                Continuation2 continuation = this.continuation;
                // Non-zero kinds resume with the unit value whatever throwable was passed in.
                continuation.resumeWith(KotlinUnit.INSTANCE);
                return;
            }
        }
    }
}
