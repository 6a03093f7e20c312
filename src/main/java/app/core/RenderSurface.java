/*
 * Lets a caller ask the surface to redraw without knowing how it renders.
 */
package app.core;

/** A surface that draws again when asked. */
public interface RenderSurface {
    void requestRender();
}
