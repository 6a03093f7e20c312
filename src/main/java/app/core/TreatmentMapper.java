/*
 * Turns a background mode into a preset-only treatment; a null or NONE mode gives no treatment.
 */
package app.core;

import java.util.Locale;

/**
 * Maps a background mode onto the filter treatment that shows it.
 */
public final class TreatmentMapper {
    private TreatmentMapper() {
    }

    /** The treatment with the mode's preset, or null for {@link BackgroundMode#NONE}. */
    public static Treatment fromMode(BackgroundMode mode) {
        if (mode == null || mode == BackgroundMode.NONE) {
            return null;
        }
        Treatment treatment = new Treatment();
        // Locale.US keeps the lowercasing the same on every device. A constant named FOO_BAR
        // becomes the preset "foo_bar", and that preset alone makes the treatment enabled.
        treatment.setPreset(mode.name().toLowerCase(Locale.US));
        return treatment;
    }
}
