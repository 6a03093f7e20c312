package app.core;

/**
 * The activity that hosts the font picker dialog ({@link FontPickerDialogFragment}); it is told
 * which font the user picked.
 */
public interface FontPickerHost {

    /** The user picked this font in the picker. */
    void onFontSelected(FontInfo font);
}
