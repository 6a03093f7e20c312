/*
 * Holds one view's parsed constraint data: an id, an override flag, four attribute groups that map
 * attribute names to raw string values, and a map of custom attributes. Groups fill themselves
 * from a tag's attribute set, and the layout group also carries the guideline and helper flags.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * The constraints of one view in a constraint set, as read from its Constraint, ConstraintOverride,
 * Guideline or Barrier tag: the view's id, its layout, transform, property and motion attributes
 * and its custom attributes.
 */
public final class ConstraintEntry {
    /**
     * Stays -1 until an id attribute is read, marking an entry with no view.
     */
    public int viewId = -1;
    /** True for a ConstraintOverride, which changes only the attributes it names. */
    public boolean override;
    public final Layout layout = new Layout();
    public final AttributeGroup transform = new AttributeGroup();
    public final AttributeGroup propertySet = new AttributeGroup();
    public final AttributeGroup motion = new AttributeGroup();
    /** Custom attributes by name, with their values as written. */
    public final HashMap<String, Object> customAttributes = new HashMap<>();

    /** Attributes of one group, by attribute name, with their values as written. */
    public static class AttributeGroup {
        public final HashMap<String, String> values = new HashMap<>();

        /** Keeps every attribute of the tag; a later tag of the same group overrides earlier values. */
        public void fillFromAttributes(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Names and values are kept as raw strings, and a repeated name replaces the
                // earlier value, so with two tags the last one wins.
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    /** The layout group, which also says whether the view is a guideline or a helper. */
    public static final class Layout extends AttributeGroup {
        public boolean isGuideline;
        /** -1 for a plain view; 1 for a barrier. */
        public int helperType = -1;
    }
}
