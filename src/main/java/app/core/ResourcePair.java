/*
 * Groups a SourceHandler with its FrameQueue target as one immutable pair.
 */
package app.core;

public final class ResourcePair {
    public final SourceHandler source;
    public final FrameQueue target;

    public ResourcePair(SourceHandler source, FrameQueue target) {
        this.source = source;
        this.target = target;
    }
}
