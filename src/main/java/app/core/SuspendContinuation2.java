/*
 * Continuation frame that keeps slots for its owner's saved state. On resume it stores the result,
 * marks the flags, and re-enters the owner's continueFrom with itself.
 */
package app.core;

public final class SuspendContinuation2 extends BaseContinuation {

    public final SuspendOwner owner;
    public Object savedState;
    public Object result;
    public int resultFlags;
    public long savedLong;

    public SuspendContinuation2(SuspendOwner owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object onResult(Object obj) {
        this.result = obj;
        // Sets the high bit to flag a resumed call.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.continueFrom(this);
    }
}
