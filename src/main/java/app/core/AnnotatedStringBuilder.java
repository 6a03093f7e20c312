/*
 * Builds text together with annotated ranges. Appended text goes into a StringBuilder, and the
 * ranges of any appended TextSource are copied into spans, with offsets moved to where the text
 * landed. A separate stack, annotations, holds open ranges that popTo closes at the current text
 * end. toAnnotatedString turns the collected spans into a new TextSource over the finished text.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {
    public final StringBuilder text;
    public final ArrayList annotations;
    /**
     * Every recorded range in append order; only these are copied into the result of
     * toAnnotatedString.
     */
    public final ArrayList spans;

    /**
     * The length is captured before the append, so each source range shifts by the old length:
     * with "ab" already present, a source range 0..3 becomes 2..5. When the source has no
     * annotation list, only its text is appended.
     */
    public final void appendAnnotated(TextSource annotatedString) {
        final StringBuilder sb = this.text;
        final int length = sb.length();
        final String text = annotatedString.text;
        sb.append(text);
        final List annotatedRanges = annotatedString.annotations;
        if (annotatedRanges == null) {
            return;
        }
        int size = annotatedRanges.size();
        for (int i = 0; i < size; ++i) {
            final AnnotatedRange annotatedRange = (AnnotatedRange) annotatedRanges.get(i);
            final Object item = annotatedRange.item;
            final int start = annotatedRange.start + length;
            final int end = annotatedRange.end + length;
            final String tag = annotatedRange.tag;
            final MutableRange mutableRange = new MutableRange(start, end, item, tag);
            this.spans.add(mutableRange);
        }
    }

    public final Appendable append(CharSequence charSequence) {
        if (charSequence instanceof TextSource) {
            this.appendAnnotated((TextSource) charSequence);
        }
        else {
            this.text.append(charSequence);
        }
        return this;
    }

    public final Appendable append(CharSequence charSequence, int i, int i2) {
        Object obj = null;
        if (charSequence instanceof TextSource) {
            final TextSource annotatedString = (TextSource) charSequence;
            final int length = this.text.length();
            this.text.append(annotatedString.text, i, i2);
            // The ranges TextSlicer.slice returns for [i, i2) are shifted by the length before the
            // append. A null list means only the characters are copied.
            final List<AnnotatedRange> annotationsFromRange = TextSlicer.slice(annotatedString, i, i2, obj);
            if (annotationsFromRange == null) {
                return this;
            }
            int size = annotationsFromRange.size();
            for (int i3 = 0; i3 < size; ++i3) {
                final AnnotatedRange annotatedRange = annotationsFromRange.get(i3);
                final Object item = annotatedRange.item;
                final int start = annotatedRange.start + length;
                final int end = annotatedRange.end + length;
                final String tag = annotatedRange.tag;
                final MutableRange mutableRange = new MutableRange(start, end, item, tag);
                this.spans.add(mutableRange);
            }
        }
        else {
            this.text.append(charSequence, i, i2);
        }
        return this;
    }

    /**
     * A single char carries no annotation, so only the text grows.
     */
    public final Appendable append(char c) {
        final StringBuilder text = this.text;
        text.append(c);
        return this;
    }

    /**
     * Closes every open range at stack index i or above, newest first, setting each end to the
     * current text length. With five open ranges and i = 2, the entries at 4, 3 and 2 are popped
     * and two remain. An index not below the stack size is first passed to
     * Preconditions.checkState.
     */
    public final void popTo(final int i) {
        if (i >= this.annotations.size()) {
            Preconditions.checkState(i + " should be less than " + this.annotations.size());
        }
        while (this.annotations.size() - 1 >= i) {
            if (this.annotations.isEmpty()) {
                Preconditions.checkState("Nothing to pop.");
            }
            final MutableRange mutableRange = (MutableRange) this.annotations.remove(this.annotations.size() - 1);
            mutableRange.end = this.text.length();
        }
    }

    public final TextSource toAnnotatedString() {
        String string = this.text.toString();
        ArrayList arrayList = this.spans;
        final int size = arrayList.size();
        final ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; ++i) {
            // Each span is converted with the current text length as the argument to toRange.
            list.add(((MutableRange) arrayList.get(i)).toRange(this.text.length()));
        }
        return new TextSource(string, list);
    }

    public AnnotatedStringBuilder() {
        super();
        this.text = new StringBuilder(16);
        this.annotations = new ArrayList();
        this.spans = new ArrayList();
        new ArrayList();
    }

    public AnnotatedStringBuilder(final TextSource annotatedString) {
        this();
        this.appendAnnotated(annotatedString);
    }

}
