/*
 * Wraps the index array as given, root first; the array is stored, not copied, so later changes to
 * it show through.
 */
package app.core;

/**
 * The path to a group in a composition's source information: the group indexes from the root
 * down.
 */
public final class SourcePath {
    public final int[] indexes;

    public SourcePath(int[] indexes) {
        this.indexes = indexes;
    }
}
