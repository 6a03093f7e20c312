/*
 * BRUSH_DRAWING is ordinal 0, STICKER is 5 and VIDEO is 6; adding a constant anywhere but the end
 * shifts those codes.
 */
package app.core;

/**
 * The kinds of item on the editor canvas. The editor switches on the ordinals, so the order of
 * the constants is fixed: 1 text, 2 image, 3 GIF, 4 emoji, 7 shape.
 */
public enum ItemType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    GIF,
    EMOJI,
    STICKER,
    VIDEO,
    SHAPE
}
