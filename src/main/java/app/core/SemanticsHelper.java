/*
 * properties lists the key that the helper writes; setRole stores the role as a boxed Integer and
 * replaces any earlier role.
 */
package app.core;

/** Sets common properties on an element's semantics. */
public final class SemanticsHelper {
    /** The properties that these helpers set. */
    public static final PropertyRef[] properties = {new PropertyRef(SemanticsPropertyKeys.ROLE)};

    private SemanticsHelper() {
    }

    public static void setRole(SemanticsConfig config, int role) {
        config.set(SemanticsPropertyKeys.ROLE, role);
    }
}
