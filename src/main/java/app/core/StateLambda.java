/*
 * Reads the state at call time, not at construction, so each call sees the latest value.
 */
package app.core;

/**
 * Reads a state each time it is called: with no argument it gives the state's value; with one it
 * calls the function the state holds.
 */
public final class StateLambda implements Supplier2 {
    public final ValueState state;
    public final int kind;

    public StateLambda(ValueState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }

    public Object invoke(Object argument) {
        // The state must hold a Function1 when this is called, or the cast throws
        // ClassCastException; argument is passed to that function unchanged.
        return ((kotlin.jvm.functions.Function1) state.getValue()).invoke(argument);
    }
}
