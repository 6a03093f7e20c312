// Stand-in for Compose UI's annotated string slicing, which is not on the class path.
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranges of an annotated text that a part of it keeps.
 */
public final class TextSlicer {
    private TextSlicer() {
    }

    /**
     * The ranges of text that overlap start..end, cut to it and counted from start; null when the
     * text has none.
     */
    public static List<AnnotatedRange> slice(TextSource text, int start, int end, Object filter) {
        if (text.annotations == null) {
            return null;
        }
        List<AnnotatedRange> ranges = new ArrayList<>();
        for (Object item : text.annotations) {
            AnnotatedRange range = (AnnotatedRange) item;
            if (range.start < end && range.end > start) {
                ranges.add(new AnnotatedRange(Math.max(range.start, start) - start, Math.min(range.end, end) - start,
                        range.item, range.tag));
            }
        }
        return ranges;
    }
}
