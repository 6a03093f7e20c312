/*
 * Immutable font option pairing a font name and label with its Typeface and a locked flag, with
 * value equality over all four fields.
 */
package app.core;

import android.graphics.Typeface;

public final class FontChoice {
    public final String fontName;
    public final boolean locked;
    public final String label;
    public final Typeface typeface;

    public FontChoice(String fontName, String label, Typeface typeface, boolean locked) {
        this.fontName = fontName;
        this.label = label;
        this.typeface = typeface;
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontChoice)) {
            return false;
        }
        FontChoice fontChoice = (FontChoice) other;
        return Checks.areEqual(this.fontName, fontChoice.fontName) && Checks.areEqual(this.label, fontChoice.label) && Checks.areEqual(this.typeface, fontChoice.typeface) && this.locked == fontChoice.locked;
    }

    @Override
    public final int hashCode() {
        String name = this.fontName;
        int typefaceHash = 0;
        // Name hash (0 if null) times 31 goes through ViewUtils.hashMix with the label; the
        // typeface hash (0 if null) is added, the sum multiplied by 31, and 1231 added if locked
        // or 1237 if not, the values Boolean.hashCode gives.
        int partialHash = ViewUtils.hashMix(this.label, (name == null ? 0 : name.hashCode()) * 31, 31);
        Typeface typeface = this.typeface;
        if (typeface != null) {
            typefaceHash = typeface.hashCode();
        }
        return ((partialHash + typefaceHash) * 31) + (this.locked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "FontChoiceUi(fontName=" + this.fontName + ", label=" + this.label + ", typeface=" + this.typeface + ", locked=" + this.locked + ")";
    }
}
