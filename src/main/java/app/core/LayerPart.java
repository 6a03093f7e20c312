/*
 * Holds one part of an animated card, fixed at construction. A part with a bitmap is drawn from
 * that bitmap at x, y, with its motion applied about the pivot. A part with a null bitmap carries
 * the layers in liveChildren, which are drawn on each frame.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One part of an animated card: a bitmap drawn at (x, y), moved by its motion about the pivot
 * when it has one, or, with no bitmap, the layers drawn live on every frame.
 */
public final class LayerPart {
    public final Bitmap bitmap;
    public final int x;
    public final int y;
    public final MotionDTO motion;
    public final float pivotX;
    public final float pivotY;
    public final ArrayList<CompositeChildDTO> liveChildren;

    public LayerPart(Bitmap bitmap, int x, int y, MotionDTO motion, float pivotX, float pivotY,
            ArrayList<CompositeChildDTO> liveChildren) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.motion = motion;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.liveChildren = liveChildren;
    }
}
