/*
 * Moves one view between a frame and any other parent: attach re-parents it into the frame, and
 * detach removes it only while this frame holds it.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows a view inside a frame while it is wanted and takes it out again when it is hidden. */
public class FrameController {
    public final View view;

    public FrameController(View view) {
        this.view = view;
    }

    /** Adds the view to frame, moving it out of any other parent first. */
    public void attach(FrameLayout frame) {
        // The view is already here, and addView would throw for a child that already has a parent.
        if (view.getParent() == frame) {
            return;
        }
        // A view has only one parent, so any other group gives it up before addView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view);
    }

    /** Takes the controller's view out of frame when it is there. */
    public static void detach(FrameController controller, FrameLayout frame) {
        if (controller.view.getParent() == frame) {
            frame.removeView(controller.view);
        }
    }
}
