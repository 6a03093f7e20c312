/*
 * Classifies a font name: null yields null, and every other name yields FontKind.FREE without the
 * name being looked up.
 */
package app.core;

/**
 * Tells the tier of a font by its name. The fonts ship with the app (the files under
 * {@code assets/fonts}) and are free, as the font manager gives them; whether a named font is
 * bundled at all is the style repository's custom style set.
 */
public final class FontTier {

    /** The kind of the named font, or null for no name. */
    public static FontKind fromName(String name) {
        if (name == null) {
            return null;
        }
        return FontKind.FREE;
    }
}
