/*
 * Immutable record of a GL texture id, the id of the framebuffer it is attached to (or -1 for
 * none), and its size.
 */
package app.core;

/**
 * One GL frame: the texture id, the framebuffer it is attached to (-1 for none) and its size.
 */
public final class FrameBuffer {
    public final int id;
    public final int fboId;
    public final int width;
    public final int height;

    public FrameBuffer(int id, int fboId, int width, int height) {
        this.id = id;
        this.fboId = fboId;
        this.width = width;
        this.height = height;
    }
}
