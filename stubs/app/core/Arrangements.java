// Stand-in for Compose foundation's Arrangement, which is not on the class path.
package app.core;

/**
 * The arrangements of a column's or row's children.
 */
public final class Arrangements {
    /** From the top of a column. */
    public static final VerticalArrangement TOP = new VerticalArrangement() {
    };
    /** From the start of a row. */
    public static final HorizontalArrangement START = new HorizontalArrangement() {
    };
    /** At the end of a row. */
    public static final HorizontalArrangement END = new HorizontalArrangement() {
    };
    /** In the middle. */
    public static final CenterArrangement CENTER = new CenterArrangement();

    private Arrangements() {
    }
}
