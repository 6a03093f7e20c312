/*
 * Holds the same fields as PgsCueBuilder but reads bitmap data through a ByteReader; sizes start
 * at zero and colorsSet false until set.
 */
package app.core;

/**
 * The state of one PGS subtitle display set: plane size, bitmap place and size, its run-length
 * data and the palette.
 */
public final class PgsCueState {
    public final int kind;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
    public final ByteReader bitmapData = new ByteReader();
    public final int[] colors = new int[256];
    public boolean colorsSet;

    public PgsCueState(int kind) {
        this.kind = kind;
    }
}
