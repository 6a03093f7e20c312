/*
 * Holds only a constant and a private constructor, so nothing is ever instantiated.
 */
package app.core;

/**
 * The extension support of the message runtime: a counts the extension kinds loaded, none here.
 */
public final class g4b {
    public static final int a = 0;

    private g4b() {
    }
}
