/*
 * Pairs an array with a count of the values in use; entries at index size and beyond do not belong
 * to it.
 */
package app.core;

/**
 * The first size values of an int array; EMPTY holds none.
 */
public final class IntArrayHolder {
    /**
     * One shared empty holder, so an empty result needs no new allocation.
     */
    public static final IntArrayHolder EMPTY = new IntArrayHolder(new int[0], 0);

    public final int[] values;
    public final int size;

    public IntArrayHolder(int[] values, int size) {
        this.values = values;
        this.size = size;
    }
}
