package app.core;

/** A navigation event of the dashboard that starts the editor or the templates. */
public abstract class EditorEvent implements NavEvent {
}
