/*
 * A factory for box layout policies: each call returns a new LayoutPolicy built from the alignment
 * and the min-constraint flag.
 */
package app.core;

/**
 * The measure policies of boxes.
 */
public final class BoxPolicies {

    private BoxPolicies() {
    }

    /** A box that aligns its children by the alignment. */
    public static LayoutPolicy of(Object alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(alignment, propagateMinConstraints);
    }
}
