/*
 * Binds a text field to a MutableState. combine draws the field with the state's current string
 * and passes this object as the change handler. invoke then writes each edit back into the state,
 * which recomposes the field with the new text.
 */
package app.core;

/**
 * Composable text bound to a state, by kind: 1 is the rename dialog's name field, which edits the
 * state.
 */
public final class StateTextContent implements Function2, Function1 {
    public final int kind;
    public final MutableState state;

    public StateTextContent(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Modifier field = androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F);
        // The state must hold a String, or the cast throws.
        TextFields.textField((String) state.getValue(), this, field, null, DefaultColor.WHITE, (Composer) composer);
        return KotlinUnit.INSTANCE;
    }

    /** An edit of the field. */
    @Override
    public Object invoke(Object text) {
        // No filtering is done: whatever the field reports, an empty string included, becomes the
        // state's value.
        state.setValue(text);
        return KotlinUnit.INSTANCE;
    }
}
