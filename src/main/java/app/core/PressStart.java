package app.core;

/** A press of a clickable element began, at the given packed position. */
public final class PressStart {
    public final long position;

    public PressStart(long position) {
        this.position = position;
    }
}
