/*
 * Two static helpers for WebVTT cues: one writes an alignment into a builder, the other returns
 * plain text from markup.
 */
package app.core;

import android.text.Layout;

import java.util.List;

/**
 * Reads the parts of a WebVTT cue: the alignment of its settings line, and its text without the
 * markup tags.
 */
public final class WebvttCueText {
    private WebvttCueText() {
    }

    /** Reads "align:" from a settings line such as "align:start line:0"; others are ignored. */
    public static void parseSettings(String settings, CueInfoBuilder builder) {
        // Settings split on any run of whitespace. An unknown align value leaves the builder
        // unchanged, and a later align setting overrides an earlier one.
        for (String setting : settings.trim().split("\\s+")) {
            if (setting.startsWith("align:")) {
                String value = setting.substring("align:".length());
                // Each pair of synonyms maps to one Layout alignment, e.g. "align:left" gives
                // ALIGN_NORMAL.
                if (value.equals("start") || value.equals("left")) {
                    builder.textAlignment = Layout.Alignment.ALIGN_NORMAL;
                } else if (value.equals("end") || value.equals("right")) {
                    builder.textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                } else if (value.equals("center") || value.equals("middle")) {
                    builder.textAlignment = Layout.Alignment.ALIGN_CENTER;
                }
            }
        }
    }

    /** The cue text with its tags removed and its character references decoded. */
    public static CharSequence parseText(String id, String markup, List styles) {
        // Tags are stripped before entities are decoded, so a decoded "&lt;" can never form a tag.
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;", not "<".
        return markup.replaceAll("<[^>]*>", "")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
