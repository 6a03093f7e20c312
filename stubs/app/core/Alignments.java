// Stand-in for Compose UI's Alignment, which is not on the class path.
package app.core;

import android.view.Gravity;

/**
 * The alignments of children across a column or row, and in a box, as Android gravities.
 */
public final class Alignments {
    /** At the start of a column's width. */
    public static final Horizontal FACTOR_MIN = new Horizontal(Gravity.START);
    /** In the middle of a column's width. */
    public static final Horizontal FACTOR_ZERO = new Horizontal(Gravity.CENTER_HORIZONTAL);
    /** At the top of a row's height. */
    public static final Vertical BIAS_MIN = new Vertical(Gravity.TOP);
    /** In the middle of a row's height. */
    public static final Vertical CENTER_VERTICALLY = new Vertical(Gravity.CENTER_VERTICAL);
    public static final BoxAlignment TOP_START = new BoxAlignment(Gravity.TOP | Gravity.START);
    public static final BoxAlignment CENTER = new BoxAlignment(Gravity.CENTER);

    private Alignments() {
    }

    /** An alignment across a column. */
    public static final class Horizontal implements HorizontalAlignment {
        public final int gravity;

        Horizontal(int gravity) {
            this.gravity = gravity;
        }

        /** The offset in the space left over: nothing is measured here, so none. */
        @Override
        public int align(Object scope, LayoutDirection layoutDirection) {
            return 0;
        }
    }

    /** An alignment across a row. */
    public static final class Vertical implements VerticalAlignment {
        public final int gravity;

        Vertical(int gravity) {
            this.gravity = gravity;
        }
    }
}
