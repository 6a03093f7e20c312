package app.core;

/**
 * Holds the channel ({@code f}) that its values come through.
 */
public final class ht1 {
    public final sh0 f;

    public ht1(sh0 f) {
        this.f = f;
    }
}
