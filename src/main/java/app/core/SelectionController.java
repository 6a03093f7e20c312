/*
 * Holds one packed selection and a handle mode; updateSelection rewrites that selection from a
 * single offset, so repeated calls drag one end while the other stays put.
 */
package app.core;

/**
 * The selection of a text field and what its handles show. A selection is a text range packed
 * with its start in the high 32 bits and its end in the low 32; an equal start and end is a cursor.
 */
public final class SelectionController {
    /** The current selection. */
    public long selection;
    /**
     * Starts as Cursor; setHandleMode replaces it without touching the selection.
     */
    public HandleMode handleMode = HandleMode.Cursor;

    public void setHandleMode(HandleMode handleMode) {
        this.handleMode = handleMode;
    }

    /**
     * Moves one end of the controller's selection to the given character offset: the start when
     * startHandle, else the end (a new selection starts as a cursor there), then applies the rule
     * and keeps the result. The field value and the touch flag do not change the range.
     */
    public static long updateSelection(SelectionController controller, FieldValue value, long offset, boolean startOfSelection,
            boolean startHandle, AdjustmentRule rule, boolean touch) {
        long previous = controller.selection;
        // Clamps the long offset into the int range, so a negative offset becomes 0 before
        // packing.
        int position = (int) Math.max(0, Math.min(offset, Integer.MAX_VALUE));
        // Example: with previous start 3 and end 8, offset 5 with startHandle gives start 5 and
        // end 8; without startHandle it gives start 3 and end 5.
        int start = startOfSelection ? position : startHandle ? position : (int) (previous >> 32);
        int end = startOfSelection ? position : startHandle ? (int) previous : position;
        // The mask stops a negative end from sign-extending into the start half.
        long range = ((long) start << 32) | (end & 0xffffffffL);
        // The adjusted range is both stored and returned, so the controller and the caller see the
        // same value.
        controller.selection = rule.adjust(range, previous);
        return controller.selection;
    }
}
