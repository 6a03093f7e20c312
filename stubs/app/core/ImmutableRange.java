// Stand-in for Compose UI's AnnotatedString.Range as a builder makes it, which is not on the class path.
package app.core;

/**
 * A range of an annotated text whose end is set.
 */
public final class ImmutableRange extends AnnotatedRange {
    public ImmutableRange(int start, int end, Object item, String tag) {
        super(start, end, item, tag);
    }
}
