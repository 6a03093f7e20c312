/*
 * Observes the font list for an AddTextDialog: each non-null list replaces the dialog's fontList.
 * While the dialog got no font name in its arguments, the user has not picked a font and its text
 * field exists, every font named raleway in the list is applied.
 */
package app.core;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Follows the fonts that FontManager finds for AddTextDialog (kind 1): the dialog's font list
 * becomes the new list, and while no font was passed for editing nor picked by the user, the
 * "raleway" font is applied once it is there.
 */
public final class FontObserver implements Observer<List<FontInfo>> {
    public final AddTextDialog dialog;
    public final int kind;

    public FontObserver(AddTextDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<FontInfo> fonts) {
        // A null emission leaves the dialog's current list and font untouched.
        if (fonts == null) {
            return;
        }
        AddTextDialog dialog = this.dialog;
        dialog.fontList = fonts;
        String passedFont = dialog.arguments != null ? dialog.arguments.getString("extra_font_name") : null;
        if ((passedFont == null || passedFont.isEmpty()) && !dialog.fontUserSelected && dialog.editText != null) {
            for (FontInfo fontInfo : fonts) {
                if (fontInfo.name.equals("raleway")) {
                    dialog.applyFont(fontInfo);
                }
            }
        }
    }
}
