// Stand-in for Compose UI's AnnotatedString.Range, which is not on the class path.
package app.core;

/**
 * An item (a style or a mark) over the part start..end of a text, with its tag.
 */
public class AnnotatedRange {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public AnnotatedRange(int start, int end, Object item, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
}
