package app.core;

/**
 * Where a child sits vertically in its parent: -1 at the top, 0 centred, 1 at the bottom.
 */
public final class VerticalBias {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }
}
