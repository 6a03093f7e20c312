// Stand-in for Compose UI's measure policy, which is not on the class path: here a policy picks
// the Android view group that lays out a node's children.
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The layout of a node's children: a column or row (a LinearLayout with its gravity and the
 * space between children, in dp) or a box (a FrameLayout).
 */
public abstract class LayoutNodePolicy {
    protected final int orientation;
    protected final int gravity;
    protected final float spacing;

    /**
     * orientation -1 makes a box, whose gravity places the children that give none; else a
     * LinearLayout of that orientation and gravity.
     */
    protected LayoutNodePolicy(int orientation, int gravity, float spacing) {
        this.orientation = orientation;
        this.gravity = gravity;
        this.spacing = spacing;
    }

    /** Gives node its view group, keeping the one it has when that is of the right kind. */
    public void makeView(UiNode node, Context context) {
        if (orientation < 0) {
            node.contentGravity = gravity;
            if (!(node.view instanceof FrameLayout)) {
                FrameLayout box = new FrameLayout(context);
                node.setView(box, box);
            }
            return;
        }
        LinearLayout line = node.view instanceof LinearLayout ? (LinearLayout) node.view : new LinearLayout(context);
        line.setOrientation(orientation);
        line.setGravity(gravity);
        node.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
        if (node.view != line) {
            node.setView(line, line);
        } else {
            node.sync();
        }
    }

    /** The space in dp that an arrangement puts between children. */
    static float spacingOf(Object arrangement) {
        return arrangement instanceof SpacedArrangement ? ((SpacedArrangement) arrangement).space : 0;
    }

    /** The gravity that an arrangement gives along the line. */
    static int gravityOf(Object arrangement, int centre) {
        if (arrangement instanceof CenterArrangement) {
            return centre;
        }
        return arrangement == Arrangements.END ? Gravity.END : Gravity.NO_GRAVITY;
    }
}
