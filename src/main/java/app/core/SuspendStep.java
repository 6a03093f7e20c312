/*
 * Continuation frame that, on resumption, stores the value, flags the label and calls the owner's
 * step with 0.0 and this frame, so the step carries on from its saved state.
 */
package app.core;

public final class SuspendStep extends BaseContinuation {
    public StepOwner stepOwner;
    public final StepOwner owner;
    public Object value;
    public int label;

    public SuspendStep(StepOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.step(0.0F, this);
    }
}
