/*
 * Lists the five outcomes the asset clean-up can reach for one file: four reasons to keep it, or
 * reclaiming it.
 */
package app.core;

/**
 * What the asset clean-up does with a file: keep it because it is young, held by a tag group,
 * named in the editor snapshot or referenced by a project, or reclaim it.
 */
public enum AssetDecision {
    KEEP_YOUNG,
    KEEP_HELD,
    KEEP_SNAPSHOT,
    KEEP_REFERENCED,
    RECLAIM
}
