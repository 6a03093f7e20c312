/*
 * A Function0 adapter that reads a state afresh each time it is invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A reader of state that a snapshot stream calls; {@code kind} picks what it reads. Kind 1 reads
 * the current value of a derived state (the target that a magnifier's position follows).
 */
public final class StateReaderFunction implements Function0<Object> {

    private final Object state;
    private final int kind;

    public StateReaderFunction(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 1 reads the DerivedValue anew on each call. Any other kind is accepted at
        // construction but throws IllegalStateException when invoked.
        if (kind == 1) {
            return ((DerivedValue) state).getValue();
        }
        throw new IllegalStateException("no state reader of kind " + kind);
    }
}
