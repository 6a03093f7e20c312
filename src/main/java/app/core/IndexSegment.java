/*
 * Holds one field path and its segment kind as values that do not change.
 */
package app.core;

/**
 * One field of a query index: the field's path and its kind, 1 ascending, 2 descending, 3 array
 * contains.
 */
public final class IndexSegment {
    public final String fieldPath;
    public final int kind;

    public IndexSegment(String fieldPath, int kind) {
        this.fieldPath = fieldPath;
        this.kind = kind;
    }
}
