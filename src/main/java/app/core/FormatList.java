/*
 * Keeps the given VideoFormat array as passed, without copying it, and sets count to its length.
 */
package app.core;

/**
 * The formats of one track group, in the order the track offers them.
 */
public final class FormatList {
    public final int count;
    public final VideoFormat[] items;

    public FormatList(VideoFormat... items) {
        this.count = items.length;
        this.items = items;
    }
}
