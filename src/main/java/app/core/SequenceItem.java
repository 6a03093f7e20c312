/*
 * Immutable pair; the constructor checks neither value, so a null media or a negative duration is
 * kept.
 */
package app.core;

/**
 * One item of a media sequence: the media to load and how long it lasts.
 */
public final class SequenceItem {
    public final Object media;
    public final long durationUs;

    public SequenceItem(Object media, long durationUs) {
        this.media = media;
        this.durationUs = durationUs;
    }
}
