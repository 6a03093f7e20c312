package app.core;

/** Where the dashboard sends the user: a screen of {@link NavEvents} or the editor ({@link EditorEvent}). */
public interface NavEvent {
}
