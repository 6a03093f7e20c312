/*
 * Holds the output settings and the flushed and released flags shared by frame-processing shader
 * programs, while subclasses supply resize and drawFrame. Here flush and resume only toggle
 * flushed, and release only sets released. Nothing in this class reads either flag, so honouring
 * them while drawing is up to the subclasses.
 */
package app.core;

/**
 * The base of a GL shader program that processes frames one texture at a time: it is sized to
 * its input, draws each frame, and is flushed, resumed and released by its owner. The GL calls
 * need the GL context current on the calling thread.
 */
public abstract class BaseTaskParent {
    /** Whether the output keeps high-precision colour components. */
    public final boolean useHighPrecisionColorComponents;
    /** How many output textures the program may hold at once. */
    public final int texturePoolCapacity;
    /**
     * True from flush until resume.
     */
    public boolean flushed;
    /**
     * Once set, nothing in this class clears it.
     */
    public boolean released;

    protected BaseTaskParent(boolean useHighPrecisionColorComponents, int texturePoolCapacity) {
        this.useHighPrecisionColorComponents = useHighPrecisionColorComponents;
        this.texturePoolCapacity = texturePoolCapacity;
    }

    /** Sizes the program for input frames of w by h pixels; returns the output size. */
    public abstract ResizeResult resize(int w, int h) throws TimedException;

    /** Draws the frame in the texture, for the given presentation time. */
    public abstract void drawFrame(int textureId, long presentationTime) throws TimedException;

    /** Drops the frames in flight; drawing goes on after resume. */
    public void flush() {
        flushed = true;
    }

    /** Goes on drawing after a flush. */
    public void resume() {
        flushed = false;
    }

    /** Releases what the program holds; it draws no more frames. */
    public void release() {
        released = true;
    }
}
