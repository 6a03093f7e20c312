package app.core;

/**
 * The value of a text field being edited: its text and its selection, packed as in
 * {@link SelectionRange}.
 */
public class EditingValue {
    public final AnnotatedText annotated;
    public final long selection;

    public EditingValue(AnnotatedText annotated, long selection) {
        this.annotated = annotated;
        this.selection = selection;
    }
}
