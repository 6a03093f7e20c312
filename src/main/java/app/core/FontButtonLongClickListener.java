/*
 * On a long press of the font button, hides the keyboard of the owning text dialog and opens a
 * font picker that receives the current font name. It also records in a preference flag that the
 * long press happened.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public final class FontButtonLongClickListener implements View.OnLongClickListener {
    public final AddTextDialog owner;

    public FontButtonLongClickListener(AddTextDialog owner) {
        this.owner = owner;
    }

    public final boolean onLongClick(View view) {
        AddTextDialog editTextDialog = this.owner;
        // A failure to hide the keyboard is reported and does not stop the picker from opening.
        try {
            editTextDialog.inputMethodManager.hideSoftInputFromWindow(editTextDialog.editText.getWindowToken(), 0);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        String fontName = null;
        FontInfo fontInfo = editTextDialog.selectedFont;
        if (fontInfo != null) {
            fontName = fontInfo.name;
        }
        FontPickerDialogFragment fontPicker = new FontPickerDialogFragment();
        Bundle bundle = new Bundle();
        // Null when no font is selected yet.
        bundle.putString("current_font_name", fontName);
        fontPicker.setArguments(bundle);
        fontPicker.show(editTextDialog.getParentFragmentManager(), "fontFragment");
        AppHelpers.setPreferenceFlag(editTextDialog.getHostContext(), "font_button_long_clicked");
        // Returning false tells the view that the long click was not consumed.
        return false;
    }
}
