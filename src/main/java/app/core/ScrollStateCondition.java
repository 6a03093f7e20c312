package app.core;

public final class ScrollStateCondition extends AbstractFunction
    implements Supplier2 {
    public final int kind;
    public final ScrollPositionState state;

    public ScrollStateCondition(ScrollPositionState scroll, int type) {
        // Arity 0 is passed because evaluate takes no arguments.
        super(0);
        this.kind = type;
        this.state = scroll;
    }

    // Kind 0 tells whether the position is past the start, any other kind whether it is before the end.
    @Override
    public final Object evaluate() {
        if (kind == 0) {
            // The position is read on every call, so the result always follows the current state.
            return state.position.intValue() > 0;
        }
        return state.position.intValue() < state.maxPosition.intValue();
    }
}
