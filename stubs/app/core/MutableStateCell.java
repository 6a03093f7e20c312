// Stand-in for the Compose runtime's snapshot mutable state, which is not on the class path.
package app.core;

/**
 * A value that composables read and change, with the policy that says when a new value counts as
 * a change (kept as given). It is a {@link MutableState}; setting a new value composes the
 * compositions on screen again.
 */
public class MutableStateCell extends MutableState {
    public final StatePolicy policy;

    public MutableStateCell(Object value, StatePolicy policy) {
        super(value);
        this.policy = policy;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Every set invalidates all compositions and ignores policy; Compose invalidates only
        // readers, and only when the policy sees a change.
        Composer.invalidateAll();
    }
}
