package app.core;

/**
 * Marker of a read-only Kotlin collection or map view (Kotlin's KMappedMarker): a value that carries it is refused where a mutable one is wanted.
 */
public interface MapMarker {
}
