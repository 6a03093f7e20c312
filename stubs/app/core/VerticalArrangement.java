// Stand-in for Compose foundation's vertical arrangement, which is not on the class path.
package app.core;

/**
 * Spaces the children of a column along its height.
 */
public interface VerticalArrangement {
}
