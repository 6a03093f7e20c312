/*
 * Callback for the add-text dialog's results; the default methods map the dialog's event names
 * onto the four abstract ones, so an implementer writes only those four.
 */
package app.core;

/**
 * Receives the outcome of the add-text dialog: a new or edited text with its font, colour, size
 * in pixels and gravity, an empty text, or the choice of a locked premium font.
 */
public interface TextEditCallback {

    /** An existing text item takes the edited text and style. */
    void onItemChanged(FontInfo fontInfo, String text, int color, float size, int flags);

    /** The text was edited again without changing the selection. */
    void onItemReselected(FontInfo fontInfo, String text, int color, float size, int flags);

    /** A premium font was chosen while premium fonts are locked. */
    void onRequestAccepted(FontInfo fontInfo);

    /** The dialog closed with no text. */
    void onDone();

    /** The dialog submitted a new text. */
    default void onTextSubmitted(FontInfo fontInfo, String text, int color, float size, int flags) {
        onItemChanged(fontInfo, text, color, size, flags);
    }

    /** The dialog submitted an edit of the current text. */
    default void onTextUpdated(FontInfo fontInfo, String text, int color, float size, int flags) {
        onItemReselected(fontInfo, text, color, size, flags);
    }

    /**
     * Sends a locked premium font choice to onRequestAccepted, passing only the font.
     */
    default void onPremiumFontSelected(FontInfo fontInfo) {
        onRequestAccepted(fontInfo);
    }

    /**
     * An empty submission ends in onDone, with no text passed.
     */
    default void onEmptyText() {
        onDone();
    }
}
