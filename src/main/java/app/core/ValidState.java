package app.core;

/**
 * A state that holds a usable value.
 */
public final class ValidState implements HolderState {

    public final Object value;

    public ValidState(Object value) {
        this.value = value;
    }
}
