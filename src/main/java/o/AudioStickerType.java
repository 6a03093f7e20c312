/*
 * A plain enum of five view kinds with no fields or methods; reordering the constants changes
 * their ordinals.
 */
package o;

/**
 * The kind of a view that the photo editor holds, as its listener is told of views added,
 * removed and changed; the audio art sticker is removed by kind when the song's art changes.
 */
public enum AudioStickerType {
    TEXT,
    EMOJI,
    IMAGE,
    BRUSH_DRAWING,
    AUDIO_ART_STICKER
}
