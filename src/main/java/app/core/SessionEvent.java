/*
 * A value object that names one kind of session event by a fixed string.
 */
package app.core;

/**
 * One event of a playback session that a {@link SessionEngine} resolves, named by its kind.
 */
public final class SessionEvent {
    public final String name;

    public SessionEvent(String name) {
        this.name = name;
    }
}
