/*
 * Two output formats, MP4 and PNG, with no extra state.
 */
package app.core;

public enum MediaFormat2 {
    MP4,
    PNG;

    MediaFormat2() {
    }
}
