package app.core;

/** A delegate that answers every call of a {@link Selector} itself. */
public interface SelectorSource extends SelectorDelegate, Selector {
}
