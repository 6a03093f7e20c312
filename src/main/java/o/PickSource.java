/*
 * Only these two kinds of pick exist, so a switch over them needs no other case.
 */
package o;

/**
 * What the running file pick is for: a background image or an audio file.
 */
public enum PickSource {
    IMAGE_PICK_REQUEST,
    PICK_AUDIO_FROM_FILES
}
