/*
 * Single-method callback that hands a node the coordinates where its layout was placed.
 */
package app.core;

/**
 * A node that is told where its layout was placed.
 */
public interface PlacementAware {

    void onPlaced(NodeCoordinates coordinates);
}
