/*
 * Pre-draw callback whose kind picks one of three targets: a CoordinatorLayout, a RotationTracker
 * that reports rotation changes, or a PositionTracker that shifts content by the distance its
 * anchor view moved on screen. Every path returns true, so no frame is cancelled.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.Reference;

public final class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawListener2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        int i = this.kind;
        boolean z = true;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((CoordinatorLayout) obj).q(0);
                break;
            case 1:
                // Only an actual change in the view's rotation updates lastRotation and calls
                // onRotationChanged, so frames at an unchanged angle cost just a compare.
                RotationTracker rotationTracker = (RotationTracker) obj;
                float rotation = rotationTracker.view.getRotation();
                if (rotationTracker.lastRotation != rotation) {
                    rotationTracker.lastRotation = rotation;
                    rotationTracker.onRotationChanged();
                }
                break;
            default:
                PositionTracker positionTracker = (PositionTracker) obj;
                Reference reference = positionTracker.anchorRef;
                int[] location = positionTracker.location;
                // Works only while attached and while the referenced anchor view still exists; a
                // cleared reference skips the frame.
                if (positionTracker.attached && (reference != null ? (View) reference.get() : null) != null) {
                    View view = reference != null ? (View) reference.get() : null;
                    if (view == null) {
                        Preconditions.throwNpe();
                        throw null;
                    }
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    Preconditions.checkExpressionNotNull("view.viewTreeObserver", viewTreeObserver);
                    if (viewTreeObserver.isAlive() && positionTracker.showing && positionTracker.content != null) {
                        view.getLocationOnScreen(location);
                        if (positionTracker.lastLocation == null) {
                            // The first reading is copied into a new array rather than sharing
                            // location, so later getLocationOnScreen calls don't overwrite it; on
                            // that first frame both match and nothing moves.
                            positionTracker.lastLocation = new int[]{location[0], location[1]};
                        }
                        int[] lastLocation = positionTracker.lastLocation;
                        if (lastLocation == null) {
                            Preconditions.throwNpe();
                            throw null;
                        }
                        // moveBy gets the screen delta: an anchor last at (100, 200) and now at
                        // (110, 190) gives moveBy(10, -10).
                        if (lastLocation[0] != location[0] || lastLocation[1] != location[1]) {
                            positionTracker.moveBy(location[0] - lastLocation[0], location[1] - lastLocation[1]);
                        }
                    }
                }
                return z;
        }
        return z;
    }
}
