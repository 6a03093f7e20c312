package app.core;

/** An edit that the editor's {@link EditController} applies: a {@link BackgroundDto}. */
public interface EditItem {
}
