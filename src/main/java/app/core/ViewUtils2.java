/*
 * Chooses the text a composite child displays, falling back from its own text to its placeholder.
 */
package app.core;

/** Helpers for the texts a composite's children show. */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /**
     * The text a child of the composite shows: its own text when it has one, else its
     * placeholder, else "".
     */
    public static String resolveText(CompositeDTO composite, CompositeChildDTO child) {
        FontSpec spec = child.getText();
        String text = spec != null ? spec.getText() : null;
        // Empty own text counts as missing and falls through to the placeholder. An empty
        // placeholder is returned as it is, and a null one becomes "".
        if (text != null && !text.isEmpty()) {
            return text;
        }
        String placeholder = child.getPlaceholder();
        return placeholder != null ? placeholder : "";
    }
}
