/*
 * An immutable value that holds four template traits, any of which may be null.
 */
package app.core;

/**
 * The "DNA" of a template that analytics events carry: its medium, its length band, its
 * archetype family and how many elements it has. Null parts are left out of events.
 */
public final class DnaProfile {
    public final String medium;
    public final String lengthBand;
    public final String archetypeFamily;
    /**
     * Boxed so that a missing count is null rather than zero.
     */
    public final Integer elementCount;

    public DnaProfile(String medium, String lengthBand, String archetypeFamily, Integer elementCount) {
        this.medium = medium;
        this.lengthBand = lengthBand;
        this.archetypeFamily = archetypeFamily;
        this.elementCount = elementCount;
    }
}
