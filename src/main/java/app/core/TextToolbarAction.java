/*
 * Runs one toolbar command on the field's current snapshot from the selection manager. For cut,
 * paste and select all it writes a new snapshot back to manager.value. The selection ends are
 * ordered and clamped to the text before any substring is taken. The clipboard is reached through
 * manager.h and the field's view through manager.j; when either is null, the step that needs it
 * does nothing.
 */
package app.core;

import android.content.ClipData;
import android.view.View;
import android.view.autofill.AutofillManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action of a text field's floating toolbar; {@code kind} picks it: 0 autofill, 1 copy, 2 cut,
 * 3 paste, 4 select all. Copy, cut and paste go through the field's clipboard.
 */
public final class TextToolbarAction implements Function0<Unit> {

    private final TextFieldSelectionManager manager;
    private final int kind;

    public TextToolbarAction(TextFieldSelectionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        EditorSnapshot value = manager.k();
        // A snapshot without text counts as empty, so every case works on a string.
        String text = value.text != null ? value.text.text : "";
        // Clamping keeps substring in bounds. With text "abc" and a backwards selection 5..1, min
        // is 1 and max is 3, so copy takes "bc".
        int min = Math.min(TextRanges.min(value.selection), text.length());
        int max = Math.min(TextRanges.max(value.selection), text.length());
        switch (kind) {
            case 0: {
                View view = manager.j != null ? manager.j.a : null;
                if (view != null) {
                    AutofillManager autofill = view.getContext().getSystemService(AutofillManager.class);
                    if (autofill != null) {
                        autofill.requestAutofill(view);
                    }
                }
                break;
            }
            case 1:
                copy(text.substring(min, max));
                break;
            case 2:
                copy(text.substring(min, max));
                // Cut removes min..max and leaves a collapsed cursor at min. With "hello" and
                // selection 1..3 the new text is "hlo" and the cursor is at 1.
                manager.value = EditorSnapshot.copy$default(value, new StyledText(text.substring(0, min) + text.substring(max)),
                        FileNameUtils.packRange(min, min), 0);
                break;
            case 3: {
                ClipData clip = manager.h != null ? manager.h.getPrimaryClip() : null;
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    // With a view, coerceToText can turn a non-text item into text. Without one,
                    // only the item's plain text is used, and null becomes an empty insert.
                    CharSequence pasted = manager.j != null ? item.coerceToText(manager.j.a.getContext()) : item.getText();
                    String insert = pasted != null ? pasted.toString() : "";
                    // The pasted text replaces the selection and the cursor lands after it.
                    // Pasting "xy" over 1..3 of "hello" gives "hxylo" with the cursor at 3.
                    manager.value = EditorSnapshot.copy$default(value,
                            new StyledText(text.substring(0, min) + insert + text.substring(max)),
                            FileNameUtils.packRange(min + insert.length(), min + insert.length()), 0);
                }
                break;
            }
            case 4:
                // Select all spans from 0 to the text length, so "hello" gives 0..5. The text is
                // not rebuilt here.
                manager.value = EditorSnapshot.copy$default(value, null, FileNameUtils.packRange(0, text.length()), 1);
                break;
            default:
                // A kind outside 0 to 4 is rejected when the action runs, not when it is made.
                throw new IllegalStateException("no toolbar action of kind " + kind);
        }
        return Unit.INSTANCE;
    }

    private void copy(String selected) {
        if (manager.h != null) {
            manager.h.setPrimaryClip(ClipData.newPlainText(null, selected));
        }
    }
}
