/*
 * Callback for opening a search with a tag's term.
 */
package app.core;

/**
 * Told when a Tenor tag is tapped: it opens the search for the tag's term.
 */
public interface TagListener {
    void openSearch(String text);
}
