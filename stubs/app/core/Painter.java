// Stand-in for Compose UI's Painter, which is not on the class path.
package app.core;

/**
 * What an image or icon draws: a drawable resource.
 */
public final class Painter {
    public final int resId;

    public Painter(int resId) {
        this.resId = resId;
    }
}
