package app.core;

/**
 * A node that is told the new size of its layout after each measure.
 */
public interface SizeAware {

    /** size is the integer size, width in the upper 32 bits and height in the lower. */
    void onResized(long size);
}
