/*
 * Holds a candidate format's place and its checks, all fixed at construction, for a selector to
 * compare.
 */
package app.core;

/**
 * One format of a track group as a candidate for selection: where it is, its support flags, and
 * whether its size is within the viewport limit.
 */
public final class SizedTask {
    /**
     * groupIndex picks the track group, and index picks the format within formats.
     */
    public final int groupIndex;
    public final FormatList formats;
    public final int index;
    public final SizedTaskConfig config;
    public final int support;
    public final String key;
    public final int groupSupport;
    /**
     * True when the format's size fits within the viewport limit that the selection was given.
     */
    public final boolean withinMaxSize;

    public SizedTask(int groupIndex, FormatList formats, int index, SizedTaskConfig config, int support, String key, int groupSupport, boolean withinMaxSize) {
        this.groupIndex = groupIndex;
        this.formats = formats;
        this.index = index;
        this.config = config;
        this.support = support;
        this.key = key;
        this.groupSupport = groupSupport;
        this.withinMaxSize = withinMaxSize;
    }
}
