// Stand-in for a Compose UI layout node, which is not on the class path: here each node is an
// ordinary Android view.
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A layout node of the plain composition: the Android view that stands for it (a column is a
 * vertical LinearLayout, a row a horizontal one, a box a FrameLayout, text a TextView...), the
 * view group its children's views go into, and its child nodes in order. Its modifier sets the
 * view's size in its parent, padding, background and click listener; nothing else is measured,
 * animated or drawn.
 */
public final class UiNode {
    /** The companion the node setters hang off. */
    public static final Object COMPANION = new Object();

    public View view;
    public ViewGroup container;
    public UiNode parent;
    public final ArrayList<UiNode> children = new ArrayList<>();
    /** The index at which the next child composed in this node goes. */
    public int cursor;
    /** The space between the children's views, in pixels. */
    public int spacing;
    /** Where a box places a child that gives no gravity of its own. */
    public int contentGravity = Gravity.NO_GRAVITY;

    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float weight;
    private int gravity = Gravity.NO_GRAVITY;
    // Whether the modifier set the padding, background or click listener, which the view keeps
    // otherwise.
    private boolean paddedByModifier;
    private boolean backgroundByModifier;
    private boolean clickByModifier;

    public UiNode() {
    }

    /** A node shown by view; children, if any, go into container. */
    public UiNode(View view, ViewGroup container) {
        setView(view, container);
    }

    /** Makes view (and its container) this node's, moving the children's views into it. */
    public void setView(View view, ViewGroup container) {
        this.view = view;
        this.container = container;
        sync();
        if (parent != null) {
            parent.sync();
        }
    }

    /** Adds child at the cursor. */
    public void insert(UiNode child) {
        child.parent = this;
        children.add(cursor++, child);
        sync();
    }

    /** Takes this node and its view out of its parent. */
    public void remove() {
        if (parent != null) {
            parent.children.remove(this);
            parent.sync();
            parent = null;
        }
    }

    /** Puts the children's views into the container in the children's order. */
    public void sync() {
        if (container == null) {
            return;
        }
        int index = 0;
        for (UiNode child : children) {
            View childView = child.view;
            if (childView == null) {
                continue;
            }
            if (container.getChildAt(index) != childView) {
                if (childView.getParent() != null) {
                    ((ViewGroup) childView.getParent()).removeView(childView);
                }
                container.addView(childView, index);
            }
            childView.setLayoutParams(paramsFor(child, index));
            index++;
        }
        while (container.getChildCount() > index) {
            container.removeViewAt(index);
        }
    }

    /** The layout params of child's view in this node's container. */
    private ViewGroup.LayoutParams paramsFor(UiNode child, int index) {
        int gap = index > 0 ? spacing : 0;
        if (container instanceof LinearLayout) {
            boolean vertical = ((LinearLayout) container).getOrientation() == LinearLayout.VERTICAL;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    child.weight > 0 && !vertical ? 0 : child.width,
                    child.weight > 0 && vertical ? 0 : child.height, child.weight);
            if (child.gravity != Gravity.NO_GRAVITY) {
                params.gravity = child.gravity;
            }
            if (vertical) {
                params.topMargin = gap;
            } else {
                params.leftMargin = gap;
            }
            return params;
        }
        if (container instanceof GridLayout) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = child.height;
            params.setMargins(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            return params;
        }
        if (container instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(child.width, child.height,
                    child.gravity != Gravity.NO_GRAVITY ? child.gravity : contentGravity);
        }
        return new ViewGroup.MarginLayoutParams(child.width, child.height);
    }

    /** The pixels of dp on this node's screen. */
    public int px(float dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** Applies modifier (null for none) to the view, replacing what an earlier one set. */
    public void applyModifier(UiModifier modifier) {
        Decoration decoration = new Decoration();
        decoration.density = view.getResources().getDisplayMetrics().density;
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        weight = 0;
        gravity = Gravity.NO_GRAVITY;
        apply(modifier, decoration);
        boolean padded = decoration.start + decoration.top + decoration.end + decoration.bottom != 0;
        if (padded || paddedByModifier) {
            view.setPadding(px(decoration.start), px(decoration.top), px(decoration.end), px(decoration.bottom));
        }
        paddedByModifier = padded;
        GradientDrawable background = decoration.background();
        if (background != null || backgroundByModifier) {
            view.setBackground(background);
        }
        backgroundByModifier = background != null;
        ThumbnailSource onClick = decoration.onClick;
        if (onClick != null || clickByModifier) {
            view.setOnClickListener(onClick == null ? null : v -> onClick.load());
            view.setClickable(onClick != null);
        }
        clickByModifier = onClick != null;
        if (parent != null) {
            parent.sync();
        }
    }

    private void apply(UiModifier modifier, Decoration decoration) {
        if (modifier instanceof UiModifier.CombinedModifier) {
            apply(((UiModifier.CombinedModifier) modifier).outer, decoration);
            apply(((UiModifier.CombinedModifier) modifier).inner, decoration);
        } else if (modifier instanceof Modifier) {
            ((Modifier) modifier).applyTo(this, decoration);
        }
    }

    /**
     * Sets the size in the parent: pixels, or ViewGroup's MATCH_PARENT or WRAP_CONTENT; MIN_VALUE
     * keeps a side as it is.
     */
    public void size(int widthSpec, int heightSpec) {
        if (widthSpec != Integer.MIN_VALUE) {
            width = widthSpec;
        }
        if (heightSpec != Integer.MIN_VALUE) {
            height = heightSpec;
        }
    }

    public void weight(float weight) {
        this.weight = weight;
    }

    public void gravity(int gravity) {
        this.gravity = gravity;
    }

    /** What the elements of a modifier ask of the view: padding, background and click. */
    public static final class Decoration {
        public float start;
        public float top;
        public float end;
        public float bottom;
        public int[] colors;
        public float radius;
        public float strokeWidth;
        public int strokeColor;
        public ThumbnailSource onClick;
        private float density = 1;

        GradientDrawable background() {
            if (colors == null && strokeWidth == 0) {
                return null;
            }
            GradientDrawable drawable = new GradientDrawable();
            if (colors == null) {
                drawable.setColor(0);
            } else if (colors.length == 1) {
                drawable.setColor(colors[0]);
            } else {
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(colors);
            }
            drawable.setCornerRadius(radius * density);
            if (strokeWidth > 0) {
                drawable.setStroke(Math.max(1, Math.round(strokeWidth * density)), strokeColor);
            }
            return drawable;
        }
    }
}
