package app.core;

/**
 * An alignment line that runs across the node, such as a text baseline: its offset is vertical, so
 * the vertical (low) half of the node's packed layer size is added to it; any other line takes the
 * horizontal (high) half.
 */
public class HorizontalAlignmentLine extends AlignmentLineKey {
    public HorizontalAlignmentLine(String name) {
        super(name);
    }
}
