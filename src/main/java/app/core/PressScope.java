package app.core;

/**
 * What a press handler is given: the pointer scope of the gesture that the press belongs to.
 */
public final class PressScope {
    public final PointerScope pointerScope;

    public PressScope(PointerScope pointerScope) {
        this.pointerScope = pointerScope;
    }
}
