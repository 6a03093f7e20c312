/*
 * Maps view ids to their constraint entries. createEntry parses one tag into an entry and returns
 * it without storing it in the map, so the caller adds it.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * One constraint set of a layout, as read from a ConstraintSet tag: the constraints of each view,
 * by view id.
 */
public final class ConstraintStateSet {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /**
     * Reads the entry of one Constraint-like tag: the view id from its "id" attribute, and its other
     * attributes into the layout group.
     */
    public static ConstraintEntry createEntry(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.override = override;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("id".equals(attrs.getAttributeName(i))) {
                // Reads the id as a resource reference; the value stays -1 when it is not one, and
                // a later id attribute replaces an earlier one.
                entry.viewId = attrs.getAttributeResourceValue(i, -1);
            }
        }
        // The id attribute is copied into the layout group as well, along with all the others.
        entry.layout.fillFromAttributes(context, attrs);
        return entry;
    }
}
