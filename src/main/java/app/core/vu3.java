package app.core;

/**
 * An owner of a flow ({@code a}) that it collects while a flag notes the values.
 */
public final class vu3 {
    public final uq2 a;

    public vu3(uq2 a) {
        this.a = a;
    }
}
