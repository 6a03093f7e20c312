/*
 * Keeps a layout node's measured state in plain fields: a child link that forms a chain, two maps
 * of alignment lines, a packed size, status flags and a placement counter. getCoordinatesResult
 * returns the node itself, so callers read its alignment lines from this same object.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A measured layout node: its child, the alignment lines its measure result gives, the offsets of
 * the lines it was placed with, and its size packed as width in the high and height in the low
 * 32 bits.
 */
public class MeasuredNode {
    public MeasuredNode child;
    public final Map<Object, Integer> alignmentLines = new HashMap<>();
    public final Map<Object, Integer> alignmentLineOffsets = new HashMap<>();
    /**
     * Example: 100 by 50 is packed as (100L << 32) | 50.
     */
    public long layerSize;
    public boolean isDrawPending;
    public boolean isReleased;
    public int placeCount;

    public MeasuredNode getChild() {
        return child;
    }

    /** The measure result of the node, which holds its alignment lines. */
    public MeasuredNode getCoordinatesResult() {
        return this;
    }

    public Map<Object, Integer> getAlignmentLines() {
        return alignmentLines;
    }

    /** The offset of the line in this node, or Integer.MIN_VALUE when it has none. */
    public int getAlignmentLineOffset(AlignmentLineKey line) {
        Integer offset = alignmentLineOffsets.get(line);
        // Integer.MIN_VALUE stands for a missing line, so callers test for absence without a null
        // check.
        return offset != null ? offset : Integer.MIN_VALUE;
    }

    public long getLayerSize() {
        return layerSize;
    }

    /** Counts a placement of the node. */
    public void onPlaceUpdated() {
        // The counter is never reset here; it only grows with each placement.
        placeCount++;
    }
}
