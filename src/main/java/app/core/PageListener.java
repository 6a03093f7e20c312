/*
 * A callback that delivers a page state to a screen.
 */
package app.core;

/**
 * Takes newly loaded page data to a screen.
 */
public interface PageListener {
    void deliver(PagedScreen screen, PageState state);
}
