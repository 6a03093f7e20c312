/*
 * Groups consecutive layers of one drawing kind and measures their combined box. The kind is fixed
 * at construction, and children are added to the list afterwards.
 */
package app.core;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Consecutive layers of a composite that are drawn the same way: kind 1 static, kind 2 animated
 * as one bitmap, kind 3 drawn live.
 */
public final class LayerGroup {
    public final int kind;
    public final ArrayList<CompositeChildDTO> children = new ArrayList<>();

    public LayerGroup(int kind) {
        this.kind = kind;
    }

    /** The union of the layers' boxes, in design units; empty when no layer has a box. */
    public RectF bounds() {
        // Layers without a box are skipped; the first box starts the union and later boxes widen
        // it.
        RectF union = null;
        for (CompositeChildDTO child : children) {
            BoxData box = child.getBox();
            if (box == null) {
                continue;
            }
            RectF rect = new RectF(box.getX(), box.getY(), box.getX() + box.getWidth(), box.getY() + box.getHeight());
            if (union == null) {
                union = rect;
            } else {
                union.union(rect);
            }
        }
        // Returns a fresh zero rect (0, 0, 0, 0) when no layer has a box.
        return union != null ? union : new RectF();
    }
}
