// Stand-in for Compose's shadow layer element, which is not on the class path: it holds the shadow
// settings that the app's layer code reads.
package androidx.compose.ui.draw;

/**
 * The shadow of a layer: b its shape, c whether it clips, d and e its ambient and spot colours.
 */
public final class ShadowGraphicsLayerElement {
    public final Object b;
    public final boolean c;
    public final long d;
    public final long e;

    /**
     * There is no elevation parameter. Compose's element carries an elevation ahead of the shape.
     */
    public ShadowGraphicsLayerElement(Object shape, boolean clip, long ambientColor, long spotColor) {
        this.b = shape;
        this.c = clip;
        this.d = ambientColor;
        this.e = spotColor;
    }
}
