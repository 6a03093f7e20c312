/*
 * Value object for one Project Dashboard action: icon and label resource ids, the action, and a
 * color packed in a long. Equality, hashing and text all go through DefaultColor for the color, so
 * two items match when every field does.
 */
package app.core;

/**
 *
 *
 * item of Project Dashboard.
 */
public final class ProjectDashboardActionItem {
    
    public final int iconResourceId;
    public final int actionTextResourceId;
    public final DashboardAction action;
    
    public final long color;

    /*
     * @param iconResourceId an Android resource related to the item
     * @param actionTextResourceId an Android resource related to the item
     * @param action the action of the item
     */
    public ProjectDashboardActionItem(
        int iconResourceId, 
        int actionTextResourceId, 
        DashboardAction action,
        long color) {
        this.iconResourceId = iconResourceId;
        this.actionTextResourceId = actionTextResourceId;
        this.action = action;

        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProjectDashboardActionItem)) return false;

        ProjectDashboardActionItem that = (ProjectDashboardActionItem) other;

        // action is compared by reference, and color through DefaultColor.valuesEqual rather than
        // as a raw long.
        return iconResourceId == that.iconResourceId &&
            actionTextResourceId == that.actionTextResourceId &&
            action == that.action &&
            DefaultColor.valuesEqual(color, that.color);
    }

    @Override
    public int hashCode() {
        var result = iconResourceId;
        result = 31 * result + actionTextResourceId;
        // Throws NullPointerException if action is null; the 31-multiplier chain uses the same
        // four fields as equals, so equal items hash alike.
        result = 31 * result + action.hashCode();
        result = 31 * result + DefaultColor.hashOf(color);
        return result;
    }

    @Override
    public String toString() {
        // color is printed as DefaultColor.describe renders it, not as its long value.
        var c = DefaultColor.describe(color);
        return "ProjectDashboardActionItem(iconResourceId=" + iconResourceId + ", actionTextResourceId=" + actionTextResourceId + ", action=" + action + ", color=" + c + ")";
    }
}
