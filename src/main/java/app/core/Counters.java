/*
 * Three plain int counts with no locking of their own; a reader sees a consistent set only while
 * holding the instance's monitor.
 */
package app.core;

/**
 * The decoder counters of a renderer: how many buffers were rendered, skipped and dropped. Readers
 * synchronize on the instance.
 */
public final class Counters {
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;
}
