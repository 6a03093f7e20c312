/*
 * Turns parsed cue settings into a CueBuilder: toBuilder copies the text and textAlignment
 * references into a fresh builder.
 */
package app.core;

import android.text.Layout;

/**
 * The settings of a WebVTT cue as read from its settings line, and its text.
 */
public final class CueInfoBuilder {
    public CharSequence text;
    public Layout.Alignment textAlignment;

    /** A cue builder with this text and alignment. */
    public CueBuilder toBuilder() {
        // Every call returns a new builder, so reassigning a field on one object does not change
        // the other.
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        builder.alignment = textAlignment;
        return builder;
    }
}
