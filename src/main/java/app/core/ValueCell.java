package app.core;

/**
 * A cell whose value lives in an observable state; clearing it stores UnsetValue.UNSET.
 */
public class ValueCell {
    public final MutableStateCell state;

    public ValueCell(MutableStateCell state) {
        this.state = state;
    }
}
