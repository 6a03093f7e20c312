/*
 * Inserts keyboard-committed content into a view and reports the leftover, branching on the
 * platform version and the payload's type.
 */
package app.core;

import android.content.ClipData;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

/**
 * Hands content committed by the keyboard to a view. From API 31 the payload is a platform
 * {@link ContentInfo} and the view's own receiver takes it; before that the payload is a
 * {@link LegacyPayloadBuilder} and an editable text view takes the clip's text at its selection.
 * Returns what was not taken, so null means the view took everything.
 */
public final class ViewContentHelper {
    private ViewContentHelper() {
    }

    public static Object receiveContent(View view, Object payload) {
        // On API 31 and up the view's own receiver decides, and its leftover ContentInfo, or null,
        // is returned as it is.
        if (Build.VERSION.SDK_INT >= 31 && payload instanceof ContentInfo) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        // Any other payload or view type is handed back untouched, as not taken.
        if (!(payload instanceof LegacyPayloadBuilder) || !(view instanceof TextView)) {
            return payload;
        }
        ClipData clip = ((LegacyPayloadBuilder) payload).clip;
        CharSequence text = ((TextView) view).getText();
        if (clip == null || !(text instanceof Editable)) {
            return payload;
        }
        StringBuilder taken = new StringBuilder();
        // The texts of all clip items are joined in order; items that give no text are skipped.
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence itemText = clip.getItemAt(i).coerceToText(view.getContext());
            if (itemText != null) {
                taken.append(itemText);
            }
        }
        if (taken.length() == 0) {
            return payload;
        }
        Editable editable = (Editable) text;
        // Both ends are ordered and clamped at 0. A reversed selection of 5 to 2 replaces 2 to 5,
        // and no selection (-1, -1) inserts at 0.
        int start = Math.max(0, Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        int end = Math.max(0, Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        editable.replace(start, end, taken);
        return null;
    }
}
