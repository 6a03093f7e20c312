package app.core;

/**
 * Makes the graphics layers content is drawn in.
 */
public interface GraphicsProvider {
}
