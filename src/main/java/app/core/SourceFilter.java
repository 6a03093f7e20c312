/*
 * A single predicate: true keeps an item, false leaves it out.
 */
package app.core;

/**
 * Decides which items of a media source are used.
 */
public interface SourceFilter {
    boolean accept(Object item);
}
