/*
 * Mutable holder filled section by section while one PGS display set is parsed; sizes and position
 * start at zero and colorsSet false until their sections arrive.
 */
package app.core;

/**
 * Collects the sections of one PGS display set: the palette, the run-length bitmap data and the
 * plane and bitmap sizes and position.
 */
public final class PgsCueBuilder {
    public final int kind;
    public final int[] colors = new int[256];
    public final ParsableBytes bitmapData = new ParsableBytes();
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;

    public PgsCueBuilder(int kind) {
        this.kind = kind;
    }
}
