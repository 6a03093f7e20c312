/*
 * Single-method interface that passes a node's placement coordinates to setPointerInput.
 */
package app.core;

/**
 * A node told where its layout was placed.
 */
public interface PlacementAwareNode {

    void setPointerInput(NodeCoordinates coordinates);
}
