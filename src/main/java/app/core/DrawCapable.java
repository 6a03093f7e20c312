/*
 * Single-method contract for nodes that paint through a ContentDrawContext.
 */
package app.core;

/**
 * A node that draws: it paints into the scope, over or around the content it wraps.
 */
public interface DrawCapable {

    void draw(ContentDrawContext scope);
}
