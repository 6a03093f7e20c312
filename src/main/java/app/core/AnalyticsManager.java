/*
 * Copies a template's DNA fields into an analytics bundle, adding each key only when its field is
 * set, so an event never carries an empty DNA value.
 */
package app.core;

import android.os.Bundle;

/**
 * Puts a template's DNA into an analytics event, under the same keys as the editor's events.
 */
public final class AnalyticsManager {
    private AnalyticsManager() {
    }

    public static void putDnaParams(Bundle bundle, DnaProfile dna) {
        // A missing profile leaves the bundle as it was.
        if (dna == null) {
            return;
        }
        if (dna.medium != null) {
            bundle.putString("dna_medium", dna.medium);
        }
        if (dna.lengthBand != null) {
            bundle.putString("dna_length_band", dna.lengthBand);
        }
        if (dna.archetypeFamily != null) {
            bundle.putString("dna_archetype_family", dna.archetypeFamily);
        }
        // elementCount is a boxed Integer, so this null check is needed before it is unboxed for
        // putInt.
        if (dna.elementCount != null) {
            bundle.putInt("dna_element_count", dna.elementCount);
        }
    }
}
