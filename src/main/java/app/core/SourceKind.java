/*
 * Three constants; None is the starting kind of a SourceInfo.
 */
package app.core;

/**
 * Where something comes from: nothing, a cursor (a single point) or a selection (a range).
 */
public enum SourceKind {
    None,
    Cursor,
    Selection
}
