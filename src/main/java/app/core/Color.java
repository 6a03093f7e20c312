/*
 * The cast keeps the low 32 bits and drops the rest, so 0x1FF000000L gives 0xFF000000.
 */
package app.core;

/**
 * A colour given as ARGB in the low 32 bits of a long, as the drawing code writes it.
 */
public final class Color {
    public final int argb;

    public Color(long argb) {
        this.argb = (int) argb;
    }
}
