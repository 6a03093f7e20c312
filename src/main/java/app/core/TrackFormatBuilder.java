/*
 * Mutable set of format fields that TrackFormat copies in its constructor and that buildUpon
 * fills. Numeric fields start at -1 for unset, except roleFlags and rotationDegrees, which start
 * at 0.
 */
package app.core;

/**
 * The fields of a track format, filled in before the format is made; -1 and null mean unset.
 */
public final class TrackFormatBuilder {
    public String sampleMimeType;
    public String codecs;
    public String language;
    public String label;
    public int roleFlags;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int rotationDegrees;
    public int channelCount = -1;
    public int sampleRate = -1;
    public Object colorInfo;
}
