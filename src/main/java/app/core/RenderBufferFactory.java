package app.core;

/**
 * Makes the render buffers a hardware render layer draws into; one is kept as the shared decoder
 * config of the image pipeline.
 */
public final class RenderBufferFactory {
}
