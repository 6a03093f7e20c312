package app.core;

/**
 * A value that composables read and change, with the policy that says when a new value counts as
 * a change. Compose is not part of this build, so this is the plainest form: a holder that
 * notifies nobody; the policy is kept as given.
 */
public class MutableStateCell {
    public final StatePolicy policy;
    private Object value;

    public MutableStateCell(Object value, StatePolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
