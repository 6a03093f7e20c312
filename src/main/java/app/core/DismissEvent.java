package app.core;

/**
 * A request to dismiss a {@link DialogHost}, handed to {@link DialogAction}.
 */
public final class DismissEvent {
}
