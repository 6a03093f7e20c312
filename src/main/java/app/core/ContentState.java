package app.core;

/**
 * The state of a screen's content, shared by the composables that show it.
 */
public final class ContentState {
}
