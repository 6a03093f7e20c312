package app.core;

/**
 * A value that may be read and changed, as a composition holds it between runs.
 */
public class ValueState implements ObservableValue {
    public Object value;

    public ValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
