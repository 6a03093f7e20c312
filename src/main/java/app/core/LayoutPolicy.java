/*
 * Holds the settings of one of two layout policies: a box policy, set by alignment and whether
 * minimum constraints pass on, or a text field's handle policy, set by state, change callback,
 * dispatcher, scroller, direction and flags. Each public constructor fills only its own fields.
 */
package app.core;

/**
 * How a layout node measures and places its children: a box policy that aligns them, or the
 * policy of a text field's handles, made from its state, callbacks, scroller and direction.
 */
public class LayoutPolicy {
    public final Object alignment;
    public final boolean propagateMinConstraints;
    public final Object state;
    public final Function1 onChange;
    public final Object dispatcher;
    public final Object scroller;
    public final LayoutDirection layoutDirection;
    public final int flags;

    /**
     * Box policy: the text-field fields stay null and flags is 0.
     */
    public LayoutPolicy(Object alignment, boolean propagateMinConstraints) {
        this(alignment, propagateMinConstraints, null, null, null, null, null, 0);
    }

    /**
     * Handle policy: alignment stays null and propagateMinConstraints is false.
     */
    public LayoutPolicy(Object state, Function1 onChange, Object dispatcher, Object scroller, LayoutDirection layoutDirection, int flags) {
        this(null, false, state, onChange, dispatcher, scroller, layoutDirection, flags);
    }

    private LayoutPolicy(Object alignment, boolean propagateMinConstraints, Object state, Function1 onChange, Object dispatcher, Object scroller, LayoutDirection layoutDirection, int flags) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
        this.state = state;
        this.onChange = onChange;
        this.dispatcher = dispatcher;
        this.scroller = scroller;
        this.layoutDirection = layoutDirection;
        this.flags = flags;
    }
}
