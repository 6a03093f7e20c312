/*
 * A static helper that keeps one ValueState in a composer slot across compositions.
 */
package app.core;

/**
 * Keeps a value that a composition reads later, always the latest one passed in.
 */
public final class StateHelpers {

    private StateHelpers() {
    }

    /** The state remembered in the composer's next slot, set to the value. */
    public static ValueState rememberUpdatedState(Object value, UiComposer composer) {
        Object remembered = composer.rememberedValue();
        ValueState state;
        // Any slot content that is not a ValueState, including the composer's empty marker, is
        // replaced by a new state stored in the slot.
        if (remembered instanceof ValueState) {
            state = (ValueState) remembered;
        } else {
            state = new ValueState(value);
            composer.updateRememberedValue(state);
        }
        // Runs on both paths, so the returned state always holds value.
        state.setValue(value);
        return state;
    }
}
