/*
 * Pairs a diff with a flag telling whether the old and new lists share any item. The flag is
 * passed in, not worked out here.
 */
package app.core;

/**
 * A diff of a paged list's old and new items, and whether any old item is kept.
 */
public final class ScriptResult {
    public final ScriptBuilder diff;
    public final boolean hasOverlap;

    public ScriptResult(ScriptBuilder diff, boolean hasOverlap) {
        this.diff = diff;
        this.hasOverlap = hasOverlap;
    }
}
