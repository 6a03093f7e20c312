/*
 * Immutable snapshot of a track's format, copied field by field out of a TrackFormatBuilder.
 * buildUpon copies the fields back into a fresh builder, so a caller can change a few and
 * construct a new format. The constructor and buildUpon must list the same fields, or a round trip
 * would lose the field one of them leaves out.
 */
package app.core;

/**
 * The format of one media track: its MIME type and codecs, language and label, and the video or
 * audio properties; -1 and null mean unknown.
 */
public final class TrackFormat {
    public final String sampleMimeType;
    public final String codecs;
    public final String language;
    public final String label;
    public final int roleFlags;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final int channelCount;
    public final int sampleRate;
    /**
     * Kept by reference; a format and any builder made from it share the same colorInfo object.
     */
    public final Object colorInfo;

    /**
     * Reads the builder's values at this moment, so later changes to the builder never reach this
     * format.
     */
    public TrackFormat(TrackFormatBuilder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
        this.language = builder.language;
        this.label = builder.label;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.rotationDegrees = builder.rotationDegrees;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.colorInfo = builder.colorInfo;
    }

    /** A builder holding this format's fields, to make a changed copy. */
    public TrackFormatBuilder buildUpon() {
        // Example: taking buildUpon, setting width to 1280 and passing the builder to the
        // constructor gives a format equal to this one except for its width.
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.sampleMimeType = sampleMimeType;
        builder.codecs = codecs;
        builder.language = language;
        builder.label = label;
        builder.roleFlags = roleFlags;
        builder.bitrate = bitrate;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.rotationDegrees = rotationDegrees;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.colorInfo = colorInfo;
        return builder;
    }
}
