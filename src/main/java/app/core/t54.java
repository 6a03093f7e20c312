package app.core;

/**
 * Holds a result still being worked out ({@code a}).
 */
public final class t54 {
    public final iu a;

    public t54(iu a) {
        this.a = a;
    }
}
