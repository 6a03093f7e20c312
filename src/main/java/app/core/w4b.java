package app.core;

/**
 * A registry of message extensions; the messages here have none, so both registries are empty:
 * a is the one for the full runtime and b the one for the lite runtime.
 */
public final class w4b {
    public static final w4b a = new w4b();
    public static final w4b b = new w4b();

    private w4b() {
    }
}
