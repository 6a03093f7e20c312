/*
 * Exposes the ScaleFactor that is updated from the system's animation scale.
 */
package app.core;

/**
 * What follows the system's animation duration scale: it holds the factor that is set from it.
 */
public interface ScaleTarget {
    ScaleFactor getScale();
}
