/*
 * Declares what a layout reads from a child: its parent data, and min and max intrinsic sizes on
 * each axis, each given the size on the other axis.
 */
package app.core;

/**
 * Something that can be measured: it reports its parent data and its intrinsic sizes.
 */
public interface MeasurableItem {
    Object getParentData();

    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);

    /**
     * The size that a measure pass gives.
     */
    interface Result {
        int getWidth();

        int getHeight();
    }
}
