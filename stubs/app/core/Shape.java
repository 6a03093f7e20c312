// Stand-in for Compose UI's Shape, which is not on the class path.
package app.core;

/**
 * The outline of a background, clip or border: here only its corner radius, in dp.
 */
public interface Shape {
    /**
     * Compose's Shape instead creates an outline from a size, layout direction and density; only a
     * radius exists here.
     */
    float radius();
}
