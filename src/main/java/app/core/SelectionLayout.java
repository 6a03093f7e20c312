package app.core;

/** The layout of the selectables that a selection spans. */
public interface SelectionLayout {
}
