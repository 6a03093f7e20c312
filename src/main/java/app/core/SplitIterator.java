/*
 * Splits a sequence lazily: each next call searches the text from offset for the separator taken
 * from splitter.first and returns the text before it. offset is the only state. It moves past each
 * separator found, and past the end once the last part is returned, which makes hasNext false.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the parts of a sequence cut at each separator; the separator is the splitter's first
 * value (a whole sequence with no separator is one part).
 */
public final class SplitIterator implements Iterator<String> {
    public final SplitStrategy strategy;
    public final Holder splitter;
    public final CharSequence sequence;
    public final int kind;
    /**
     * Start of the part the next call returns; it becomes length + 1 once the last part has been
     * given.
     */
    private int offset;

    public SplitIterator(SplitStrategy strategy, Holder splitter, CharSequence sequence, int kind) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.sequence = sequence;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // Uses <= so that a trailing separator still yields an empty last part: "a," gives "a" and
        // then "".
        return offset <= sequence.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String text = sequence.toString();
        String separator = splitter.first != null ? splitter.first.toString() : "";
        // An empty or missing separator makes end -1, so the whole remaining text comes back as
        // one part.
        int end = separator.isEmpty() ? -1 : text.indexOf(separator, offset);
        String part;
        if (end < 0) {
            part = text.substring(offset);
            offset = text.length() + 1;
        } else {
            part = text.substring(offset, end);
            offset = end + separator.length();
        }
        return part;
    }
}
