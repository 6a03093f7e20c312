/*
 * An edge of a widget with its own solver variable, named at construction; target and margin are
 * set later and may stay unset.
 */
package app.core;

/**
 * One edge of a layout widget: the anchor it is connected to (if any), its margin and its variable
 * in the constraint system.
 */
public class WidgetAnchor {
    public final LayoutWidget owner;
    public WidgetAnchor target;
    public int margin;
    public final SolverVar solverVariable;

    public WidgetAnchor(LayoutWidget owner, String name) {
        this.owner = owner;
        this.solverVariable = new SolverVar(name);
    }

    /** The margin counts only while the owner is shown. */
    public int getMargin() {
        // Only visibility 8 zeroes the margin; the stored margin stays for when the visibility
        // changes.
        return owner.visibility == 8 ? 0 : margin;
    }
}
