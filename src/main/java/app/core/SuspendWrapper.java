/*
 * Continuation frame for owner.process: on resume it stores the incoming value, sets the top bit
 * of flags and calls process again with a null argument and itself.
 */
package app.core;

public final class SuspendWrapper extends BaseContinuation {
    public Object result;
    public final Uninitialized owner;
    public Object value;
    public int flags;

    public SuspendWrapper(Uninitialized owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
