/*
 * Wraps the one media object an export reads, unchanged.
 */
package app.core;

/** The media that an export reads. */
public class InputSource {
    public final Object media;

    public InputSource(Object media) {
        this.media = media;
    }
}
