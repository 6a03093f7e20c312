/*
 * Handles clicks on AddTextDialog's style buttons. Each click cycles one of the dialog's settings
 * and pushes the result to its edit text and, for style and alignment, to the button icon.
 */
package app.core;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import java.util.List;

/**
 * AddTextDialog's style buttons, told apart by kind: 0 steps the typeface style (normal, bold,
 * italic, bold italic); 1 steps to the next font of the dialog's font list, as a font the user
 * chose; 2 steps the alignment (centre, left, right).
 */
public final class StyleClickListener implements View.OnClickListener {
    public final AddTextDialog dialog;
    public final int kind;

    public StyleClickListener(AddTextDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AddTextDialog dialog = this.dialog;
        switch (kind) {
            case 0: {
                // Example: style 3 (bold italic) steps to (3 + 1) % 4 = 0, back to normal; the
                // icon array is indexed by the same value.
                int style = (dialog.typefaceStyle + 1) % 4;
                dialog.typefaceStyle = style;
                dialog.styleButton.setImageResource(dialog.styleIcons[style]);
                // The index order matches Typeface's NORMAL, BOLD, ITALIC and BOLD_ITALIC.
                Typeface base = dialog.selectedFont != null ? dialog.selectedFont.typeface : dialog.editText.getTypeface();
                dialog.editText.setTypeface(Typeface.create(base, style));
                return;
            }
            case 1: {
                List<FontInfo> fonts = (List<FontInfo>) dialog.fontList;
                if (fonts.isEmpty()) {
                    return;
                }
                // If no font is selected, or its name is not in the list, next stays 0 and the
                // first font is applied; a selected last font also wraps to index 0. Example:
                // three fonts with the selected one at index 1 give index 2.
                int next = 0;
                for (int i = 0; i < fonts.size(); i++) {
                    if (dialog.selectedFont != null && fonts.get(i).name.equals(dialog.selectedFont.name)) {
                        next = (i + 1) % fonts.size();
                        break;
                    }
                }
                // The flag is set before applyFont runs, so it already reads true during that
                // call.
                dialog.fontUserSelected = true;
                dialog.applyFont(fonts.get(next));
                return;
            }
            default: {
                // Every kind other than 0 and 1 lands here; the alignment cycles 0, 1, 2 and back
                // to 0.
                int alignment = (dialog.alignment + 1) % 3;
                dialog.alignment = alignment;
                dialog.alignmentButton.setImageResource(dialog.alignmentIcons[alignment]);
                dialog.editText.setGravity(AddTextDialog.alignmentToGravity(alignment) | Gravity.CENTER);
                return;
            }
        }
    }
}
