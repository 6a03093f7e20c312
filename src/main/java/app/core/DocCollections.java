/*
 * Holds one shared empty SortedMapView and cannot be instantiated.
 */
package app.core;

/**
 * Shared document collections: {@link #EMPTY} is the empty sorted document map that a batch of
 * changes starts from. SortedMapView.insert returns a new map, so the shared one stays empty.
 */
public final class DocCollections {
    /** The empty document map. */
    public static final SortedMapView EMPTY = new SortedMapView();

    /**
     * Private because the class only holds the constant.
     */
    private DocCollections() {
    }
}
