/*
 * Holds the last item of the previous page.
 */
package app.core;

/**
 * Where the next page of a catalogue starts: the last item of the page before.
 */
public final class PageCursor {
    public final Object lastItem;

    public PageCursor(Object lastItem) {
        this.lastItem = lastItem;
    }
}
