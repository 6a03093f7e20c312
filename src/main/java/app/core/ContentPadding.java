package app.core;

/**
 * The padding around the content of a list.
 */
public final class ContentPadding {
}
