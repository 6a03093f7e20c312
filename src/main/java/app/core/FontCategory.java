/*
 * Seven constants with ordinals 0 to 6, in the order listed.
 */
package app.core;

/**
 * The style groups of the font picker's category chips; {@link FontCatalog2} files each font
 * under one of them.
 */
public enum FontCategory {
    SERIF,
    SANS,
    DISPLAY,
    SCRIPT,
    HANDWRITING,
    MONO,
    ROUNDED
}
