/*
 * An immutable cue value built by CueBuilder; both fields are final, and either may be null
 * because nothing checks them.
 */
package app.core;

import android.text.Layout;

/**
 * One subtitle cue: its text and how the text is aligned (null: the default).
 */
public final class CueItem {
    public final CharSequence text;
    public final Layout.Alignment alignment;

    public CueItem(CharSequence text, Layout.Alignment alignment) {
        this.text = text;
        this.alignment = alignment;
    }
}
