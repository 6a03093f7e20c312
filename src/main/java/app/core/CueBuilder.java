/*
 * A mutable pair of text and alignment; each build call copies both into a new immutable CueItem.
 */
package app.core;

import android.text.Layout;

/**
 * Collects the text and alignment of a cue before it is built.
 */
public final class CueBuilder {
    public CharSequence text;
    public Layout.Alignment alignment;

    public CueItem build() {
        return new CueItem(text, alignment);
    }
}
