package app.core;

/**
 * An {@link Image} that draws its own pixels onto a canvas, such as a bitmap.
 */
public interface RenderableImage extends Image {
}
