/*
 * Holds only its kind number and has no loading behaviour of its own.
 */
package app.core;

/**
 * A loader that loads nothing.
 */
public final class NoOpLoader implements Loader {
    public final int kind;

    public NoOpLoader(int kind) {
        this.kind = kind;
    }
}
