/*
 * Carries one load request from PageStream to a paged source, pairing an item count with the page
 * key.
 */
package app.core;

/**
 * What a paged source is asked to load: how many items, and the key of the page to load (null
 * for the first page).
 */
public final class PageLoadParams {
    /**
     * Either the initial load size or the page size, as PageStream picks it for the page asked
     * for.
     */
    public final int loadSize;
    private final Object key;

    public PageLoadParams(int loadSize, Object key) {
        this.loadSize = loadSize;
        this.key = key;
    }

    /** The key of the page to load; null asks for the first page. */
    public Object key() {
        return key;
    }
}
