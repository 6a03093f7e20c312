/*
 * An immutable point transform. Type 1 is a plain translation with unit scale, zero angle and no
 * pivot; type 2 adds a scale factor and a rotation angle about a pivot. toString prints the form
 * that matches the type.
 */
package app.core;

import android.graphics.PointF;

public final class PointTransform {
    // 1 = translation only, 2 = full transform around a pivot
    public final int type;
    public final float dX;
    public final float dY;
    public final float dScale;
    public final float dAngle;
    public final PointF pivot;

    public PointTransform(float dX, float dY) {
        this.type = 1;
        this.dX = dX;
        this.dY = dY;
        this.dScale = 1.0f;
        this.dAngle = 0.0f;
        this.pivot = null;
    }

    @Override
    public final String toString() {
        if (this.type == 1) {
            return "Translate: dX=" + this.dX + ", dY=" + this.dY;
        }
        // Type 2 reads the pivot, so it must not be null for that form.
        return "Transform: dScale=" + this.dScale + ", dAngle=" + this.dAngle + ", dX=" + this.dX + ", dY=" + this.dY + " @ pivot(" + this.pivot.x + ", " + this.pivot.y + ")";
    }

    public PointTransform(float dX, float dY, float scale, float angle, PointF pivot) {
        this.type = 2;
        this.dX = dX;
        this.dY = dY;
        this.dScale = scale;
        this.dAngle = angle;
        this.pivot = pivot;
    }
}
