/*
 * Holds a text field's value immutably, since all three fields are final and set once. A null
 * composition means the field has no composing range.
 */
package app.core;

/** What a text field holds: its text, its packed selection and its composing range (or null). */
public class EditorValue {
    public final StyledText text;
    /** The selection packed as in {@link TextRangeValue}. */
    public final long selection;
    public final TextRangeValue composition;

    public EditorValue(StyledText text, long selection, TextRangeValue composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
