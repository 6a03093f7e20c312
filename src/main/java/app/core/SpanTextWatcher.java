/*
 * Holds the edit text, an enabled flag and the callback waiting on the font load. refreshText only
 * invalidates the view, and only when the load succeeded and the view is non-null, so a failed or
 * pending load leaves it alone.
 */
package app.core;

import android.widget.EditText;

/**
 * Watches an edit text so that its emoji are drawn by the app's emoji font; while disabled, the
 * text is left as typed.
 */
public class SpanTextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    /** Registered with the GlyphProcessor while the font is loading; null when none is waiting. */
    public InitCallback initCallback;

    public SpanTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Redraws the text of editText once the emoji font has loaded. */
    public static void refreshText(EditText editText, int loadState) {
        if (loadState == GlyphProcessor.LOAD_STATE_SUCCEEDED && editText != null) {
            editText.invalidate();
        }
    }
}
