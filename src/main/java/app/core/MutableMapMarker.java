package app.core;

/**
 * Marker of a Kotlin map view that may be changed; it lifts the read-only MapMarker.
 */
public interface MutableMapMarker extends MapMarker {
}
