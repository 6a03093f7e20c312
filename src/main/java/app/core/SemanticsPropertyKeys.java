/*
 * Keys are compared as plain strings, so a value set under one of these must be read back with the
 * same constant.
 */
package app.core;

/** The keys of the properties that an element's semantics may carry. */
public final class SemanticsPropertyKeys {
    public static final String DISABLED = "Disabled";
    public static final String ROLE = "Role";
    public static final String FOCUSED = "Focused";
    /** Where a magnifier's source sits, as a packed offset in the root. */
    public static final String MAGNIFIER_POSITION = "MagnifierPositionInRoot";

    private SemanticsPropertyKeys() {
    }
}
