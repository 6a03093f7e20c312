package app.core;

/**
 * How a shown message ended.
 */
public enum MessageResult {
    /** The message went away without its action being taken. */
    Dismissed
}
