package app.core;

/**
 * The request to show a {@link DialogHost}, handed to {@link DialogAction} kind 0.
 */
public final class DialogEvent {
}
