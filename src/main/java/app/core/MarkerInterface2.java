/*
 * Marker interface with no members of its own, extending BaseMarker.
 */
package app.core;

public interface MarkerInterface2 extends BaseMarker{}
