/*
 * Two constants naming whether one handle or two handles are shown.
 */
package app.core;

/**
 * What the text selection handles show: one cursor handle or the two ends of a selection.
 */
public enum HandleMode {
    Cursor,
    Selection
}
