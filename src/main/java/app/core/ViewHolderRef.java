/*
 * The three roles share one class but not fields: unregister touches context and callbacks, draw
 * reads alpha, and abort sets aborted. The fields of an unused role may stay null or zero.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Paint;

/**
 * A holder that callbacks reach their owner through. It keeps the owner in {@code reference} (a
 * weak reference, so the holder never keeps it alive) with the handler that trims its memory, and
 * unregisters its memory callbacks once the owner is gone. It also serves as a draw node's state
 * layer: a circle in the node's colour, at {@code alpha}, over the content, and as a pending
 * write that a failed read aborts.
 */
public class ViewHolderRef {
    /** A WeakReference to the owner; null where the holder only draws or only aborts. */
    public final Object reference;
    public final Object trimHandler;
    /** The context that {@code callbacks} are registered with; unregister removes them. */
    public Context context;
    public ComponentCallbacks2 callbacks;
    /** The opacity of the state layer, from 0 (not drawn) to 1. */
    public float alpha;
    public boolean aborted;

    public ViewHolderRef(Object reference, Object trimHandler) {
        this.reference = reference;
        this.trimHandler = trimHandler;
    }

    /** Stops the memory callbacks; a second call does nothing. */
    public synchronized void unregister() {
        // Both fields must be set to unregister, and either way both are cleared. synchronized
        // keeps two callers from unregistering the same callbacks twice.
        if (this.context != null && this.callbacks != null) {
            this.context.unregisterComponentCallbacks(this.callbacks);
        }
        this.context = null;
        this.callbacks = null;
    }

    /** Gives up the pending write. */
    public void abort() {
        this.aborted = true;
    }

    /** Draws the state layer: a circle of radius around the centre of the scope, in color. */
    public void draw(ContentDrawContext scope, float radius, Color color) {
        if (this.alpha <= 0f) {
            return;
        }
        // size packs two float bit patterns in a long: the upper 32 bits give the x centre and the
        // lower 32 the y centre, each halved.
        long size = scope.size();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color.argb);
        // setAlpha overrides the colour's own alpha with that alpha scaled by the layer's, capped
        // at 1: colour alpha 200 at 0.5 paints 100.
        paint.setAlpha(Math.round((color.argb >>> 24) * Math.min(this.alpha, 1f)));
        scope.canvas.drawCircle(Float.intBitsToFloat((int) (size >> 32)) / 2f,
                Float.intBitsToFloat((int) size) / 2f, radius, paint);
    }
}
