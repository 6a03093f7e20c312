/*
 * Represents a group node in a vector drawing tree, holding child nodes, a transform built from
 * pivot, rotation, scale and translation, and an optional clip path. draw rebuilds the matrix and
 * clip path only when matrixDirty or clipPending is set, then draws every child under them between
 * a canvas save and restore. Each inserted child gets this group's invalidator as its parent.
 * Insertion also tracks whether all fill and stroke colours in the subtree share one RGB value,
 * keeping that value in tintColor while uniform stays true.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroup extends VectorNode {
    /**
     * Starts as the empty list; draw clips only when this holds data.
     */
    public List clipPathData;
    public boolean clipPending;
    public final ArrayList children = new ArrayList();
    public final Invalidator invalidator;
    public long tintColor;
    public boolean uniform;
    /**
     * Starts true, so the first draw always builds the matrix.
     */
    public boolean matrixDirty = true;
    public String name = "";
    public float rotation = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    /**
     * Allocated on first use and then reset in place on later rebuilds.
     */
    public float[] matrix;
    public PathPaint paint;
    public Invokable parent;

    public VectorGroup() {
        this.clipPathData = EmptyItems.INSTANCE;
        this.clipPending = true;
        this.invalidator = new Invalidator(23, this);
        this.uniform = true;
        this.tintColor = DefaultColor.UNSPECIFIED;
    }

    /**
     * Compares only red, green and blue, so colours that differ only in alpha still count as
     * uniform. Once uniform is false, this method never sets it back to true.
     */
    public final void updateUniformityWithColor(long color) {
        // 16L marks a color that has not been set
        if (this.uniform && color != 16L) {
            long current = this.tintColor;
            // While tintColor still holds the unset marker, the incoming colour is adopted as the
            // group colour.
            if (current == 16L) {
                this.tintColor = color;
                return;
            }
            if (DefaultColor.red(current) != DefaultColor.red(color) || DefaultColor.green(current) != DefaultColor.green(color) || DefaultColor.blue(current) != DefaultColor.blue(color)) {
                this.uniform = false;
                this.tintColor = DefaultColor.UNSPECIFIED;
            }
        }
    }

    @Override // app.core.VectorNode
    public final void draw(DrawScope drawScope) {
        if (this.matrixDirty) {
            float[] fArr = this.matrix;
            if (fArr == null) {
                fArr = MatrixUtils.identity();
                this.matrix = fArr;
            } else {
                MatrixUtils.reset(fArr);
            }
            // The order translate(translation + pivot), rotate, scale, translate(-pivot) makes
            // rotation and scale happen about the pivot before the group is offset by translation.
            MatrixUtils.translate(fArr, this.translationX + this.pivotX, this.translationY + this.pivotY);
            float f2 = this.rotation;
            // Rotation mixes indices 0-3 with 4-7 and skips arrays shorter than 16. At 90 degrees,
            // sin is 1 and cos is 0, so the new entries 0-3 are the old 4-7, and the new entries
            // 4-7 are the old 0-3 negated.
            if (fArr.length >= 16) {
                // degrees to radians
                double radians = f2 * 0.017453292519943295;
                float sin = (float) Math.sin(radians);
                float cos = (float) Math.cos(radians);
                float f3 = fArr[0];
                float f4 = fArr[4];
                float f5 = -sin;
                float f6 = fArr[1];
                float f7 = fArr[5];
                float f8 = fArr[2];
                float f9 = fArr[6];
                float f10 = fArr[3];
                float f11 = fArr[7];
                fArr[0] = (f4 * sin) + (f3 * cos);
                fArr[1] = (f7 * sin) + (f6 * cos);
                fArr[2] = (f9 * sin) + (f8 * cos);
                fArr[3] = (f11 * sin) + (f10 * cos);
                fArr[4] = (f3 * f5) + (f4 * cos);
                fArr[5] = (f6 * f5) + (f7 * cos);
                fArr[6] = (f8 * f5) + (f9 * cos);
                fArr[7] = (f10 * f5) + (f11 * cos);
            }
            float f12 = this.scaleX;
            float f13 = this.scaleY;
            // The first group of four is scaled by scaleX and the second by scaleY; the third is
            // multiplied by 1, which leaves it unchanged.
            if (fArr.length >= 16) {
                fArr[0] = fArr[0] * f12;
                fArr[1] = fArr[1] * f12;
                fArr[2] = fArr[2] * f12;
                fArr[3] = fArr[3] * f12;
                fArr[4] = fArr[4] * f13;
                fArr[5] = fArr[5] * f13;
                fArr[6] = fArr[6] * f13;
                fArr[7] = fArr[7] * f13;
                fArr[8] = fArr[8] * 1.0f;
                fArr[9] = fArr[9] * 1.0f;
                fArr[10] = fArr[10] * 1.0f;
                fArr[11] = fArr[11] * 1.0f;
            }
            MatrixUtils.translate(fArr, -this.pivotX, -this.pivotY);
            this.matrixDirty = false;
        }
        if (this.clipPending) {
            // The clip data is turned into the cached paint only when data exists, and the flag is
            // cleared in both cases so the check does not repeat on every draw.
            if (!this.clipPathData.isEmpty()) {
                PathPaint pathPaint = this.paint;
                if (pathPaint == null) {
                    pathPaint = PaintFactory.create();
                    this.paint = pathPaint;
                }
                PathNodes.toPath(this.clipPathData, pathPaint);
            }
            this.clipPending = false;
        }
        CanvasContext context = drawScope.getDrawContext();
        long size = context.getSize();
        // The size is recorded and the canvas saved so that the finally block restores it even if
        // a child throws; this keeps the matrix and clip limited to this group's children.
        context.getCanvas().save();
        try {
            // Drawing goes through the transform's target context, and the casts require
            // context.transform to be a CanvasTransform.
            CanvasContext target = (CanvasContext) ((CanvasTransform) context.transform).target;
            float[] fArr2 = this.matrix;
            if (fArr2 != null) {
                target.getCanvas().concat(fArr2);
            }
            PathPaint pathPaint2 = this.paint;
            // The clip is applied only when there is clip data and a paint has been built for it.
            if (!this.clipPathData.isEmpty()) {
                if (pathPaint2 != null) {
                    target.getCanvas().clipPath(pathPaint2);
                }
            }
            ArrayList arrayList = this.children;
            int size2 = arrayList.size();
            // Children draw in list order, so later children paint over earlier ones.
            for (int i = 0; i < size2; i++) {
                ((VectorNode) arrayList.get(i)).draw(drawScope);
            }
        } finally {
            CanvasUtils.restore(context, size);
        }
    }

    @Override // app.core.VectorNode
    public final Invokable getParent() {
        return this.parent;
    }

    /**
     * An index inside the current size replaces the child at that position without shifting the
     * others, while any index at or past the end appends. For example, index 10 on a three-child
     * list places the node at position 3.
     */
    public final void insertChild(int index, VectorNode vNode) {
        ArrayList arrayList = this.children;
        if (index < arrayList.size()) {
            arrayList.set(index, vNode);
        } else {
            arrayList.add(vNode);
        }
        updateUniformityWithNode(vNode);
        vNode.setParent(this.invalidator);
        invalidate();
    }

    @Override // app.core.VectorNode
    public final void setParent(Invalidator parent) {
        this.parent = parent;
    }

    /**
     * Output is the name followed by each child's text, each prefixed by a tab and ended by a
     * newline; nothing separates the name from the first child.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("VGroup: ");
        sb.append(this.name);
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            VectorNode vNode = (VectorNode) arrayList.get(i);
            sb.append("\t");
            sb.append(vNode.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * For a path node, fill is checked before stroke: a solid colour is compared, any other brush
     * ends uniformity, and a null brush is ignored. Nodes that are neither paths nor groups leave
     * the state unchanged.
     */
    public final void updateUniformityWithNode(VectorNode node) {
        if (node instanceof VectorPathNode) {
            VectorPathNode vectorPathNode = (VectorPathNode) node;
            Brush brush = vectorPathNode.fill;
            if (this.uniform && brush != null) {
                if (brush instanceof SolidColor) {
                    updateUniformityWithColor(((SolidColor) brush).value);
                } else {
                    this.uniform = false;
                    this.tintColor = DefaultColor.UNSPECIFIED;
                }
            }
            Brush brush2 = vectorPathNode.stroke;
            if (this.uniform && brush2 != null) {
                if (brush2 instanceof SolidColor) {
                    updateUniformityWithColor(((SolidColor) brush2).value);
                    return;
                } else {
                    this.uniform = false;
                    this.tintColor = DefaultColor.UNSPECIFIED;
                    return;
                }
            }
            return;
        }
        if (node instanceof VectorGroup) {
            VectorGroup vectorGroup = (VectorGroup) node;
            // A child group keeps this group uniform only if the child is uniform itself and its
            // tintColor matches.
            if (vectorGroup.uniform && this.uniform) {
                updateUniformityWithColor(vectorGroup.tintColor);
                return;
            } else {
                this.uniform = false;
                this.tintColor = DefaultColor.UNSPECIFIED;
                return;
            }
        }
    }
}
