/*
 * An implementation gets each gathered value together with the unchanged pair of texts given when
 * the collection started.
 */
package app.core;

/**
 * Where the values that a flow collection gathers are handed, each with the two texts that the
 * collection was started with.
 */
public interface CollectTarget {
    void onCollected(Object value, String primaryText, String secondaryText);
}
