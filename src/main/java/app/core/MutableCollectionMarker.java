package app.core;

/**
 * Marker of a Kotlin collection view that may be changed; it lifts the read-only MapMarker.
 */
public interface MutableCollectionMarker extends MapMarker {
}
