package app.core;

/** The pointer began hovering over an element. */
public final class HoverStart {
}
