/*
 * Two constants: PREMIUM has ordinal 0 and FREE has ordinal 1.
 */
package app.core;

/**
 * The tier of a font that a song card style uses: a premium font may appear only in premium
 * styles, a free one in any style.
 */
public enum FontKind {
    PREMIUM,
    FREE
}
