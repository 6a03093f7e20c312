/*
 * Mutable options for a video export's length and output profile; the fields are filled directly
 * or copied from a builder.
 */
package app.core;

/**
 * The length of a video export: the duration in whole seconds and, for a video background, the
 * cap in milliseconds that the background's own length sets (0 for none).
 */
public final class ExportOptions {
    public int durationSeconds;
    public long maxDurationMs;

    /** The export profile: the video's size and bit rate; null for the renderer's default. */
    public ExportSize size;

    public ExportOptions() {
    }

    /** The options that a builder (TaskWrapper of kind 20) holds: its length and its profile. */
    public ExportOptions(TaskWrapper builder) {
        // Takes builder.count as the duration and casts builder.target to ExportSize. A target of
        // another type throws ClassCastException, a null target gives a null size, and
        // maxDurationMs stays 0.
        this.durationSeconds = builder.count;
        this.size = (ExportSize) builder.target;
    }
}
