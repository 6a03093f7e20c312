/*
 * Mutable target of edit commands: they change the gap buffer, the selection and the composition
 * fields in place, and getComposition packs the composition into one long.
 */
package app.core;

/** The text, selection and composing range that a batch of edit commands is applied to. */
public class TextEditBuffer {
    /** A {@link GapTextBuffer}. */
    public final Object text;
    public int selectionStart;
    public int selectionEnd;
    /** The composing range; -1 for both when nothing is being composed. */
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public TextEditBuffer(String text, int selectionStart, int selectionEnd) {
        this.text = new GapTextBuffer(text);
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    /** The composing range, or null when nothing is being composed. */
    public TextRangeValue getComposition() {
        if (compositionStart == -1) {
            return null;
        }
        // Start goes in the high 32 bits and end in the low 32 bits, so 2 and 5 give
        // 0x0000000200000005; the mask stops a negative end from filling the high half.
        return new TextRangeValue(((long) compositionStart << 32) | (compositionEnd & 0xFFFFFFFFL));
    }
}
