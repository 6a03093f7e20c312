/*
 * Turns a drag's delta callbacks into moves of the current scroll. Each call picks a body by kind,
 * and kind 2 passes the number to the ScrollSession it captured.
 */
package app.core;

/**
 * A one-argument step of a scroll; {@code kind} picks the body. Kind 2 hands each delta that a
 * drag reports to the scroll scope it captured, which scrolls the content by it.
 */
public final class ScrollDeltaStep implements vw2 {

    private final Object scope;
    private final int kind;
    private final ScrollingLogic owner;

    public ScrollDeltaStep(Object scope, int kind, ScrollingLogic owner) {
        this.scope = scope;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object c(Object value) {
        switch (kind) {
            case 2:
                ((ScrollSession) scope).scrollBy(((Number) value).floatValue());
                return kotlin.Unit.INSTANCE;
            default:
                // Any other kind fails at once, with the owner named in the message.
                throw new IllegalStateException("no step of kind " + kind + " for " + owner);
        }
    }
}
