/*
 * The declaration order fixes the ordinals as IMAGE 0, VIDEO 1 and IMAGE_VIDEO 2, so reordering
 * the constants changes them.
 */
package app.core;

/**
 * What a status is saved as: a still image, a video, or an image with the audio track made into
 * a video. The order matters: the editor branches on the ordinal.
 */
public enum StatusType {
    IMAGE,
    VIDEO,
    IMAGE_VIDEO
}
