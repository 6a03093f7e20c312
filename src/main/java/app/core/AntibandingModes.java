/*
 * Names the camera antibanding options: auto, 50 Hz, 60 Hz and off.
 */
package app.core;

/**
 * The antibanding modes of a camera: automatic, 50 Hz, 60 Hz or off.
 */
public enum AntibandingModes {
    auto,
    hz50,
    hz60,
    off
}
