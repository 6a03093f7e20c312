/*
 * Tracks which text-overlay frame of the editor is selected. Selecting one clears the previous
 * frame, so at most one frame shows a border at a time.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * Shows and hides the selection frame of a text overlay in the editor.
 */
public final class OverlayController {
    public EditStatusActivity activity;
    public FrameLayout selected;

    public OverlayController(EditStatusActivity activity) {
        this.activity = activity;
    }

    /** Marks the frame selected and shows its border; a null controller does nothing. */
    public static void select(OverlayController controller, FrameLayout frame) {
        if (controller == null || frame == null) {
            return;
        }
        // Selecting the frame that is already selected skips this step, so its border is not
        // cleared and set again.
        if (controller.selected != null && controller.selected != frame) {
            controller.deselect(controller.selected);
        }
        controller.selected = frame;
        frame.setSelected(true);
        // The system dialog-frame drawable draws the border; deselect removes it by clearing the
        // background.
        frame.setBackgroundResource(android.R.drawable.dialog_frame);
    }

    /** Hides the frame's border. */
    public void deselect(FrameLayout frame) {
        if (frame == null) {
            return;
        }
        frame.setSelected(false);
        frame.setBackground(null);
        // The field is cleared only when the deselected frame is the current one, so deselecting
        // another frame keeps the selection.
        if (selected == frame) {
            selected = null;
        }
    }

    public boolean isSelected(View view) {
        // A null view is never selected, even when no frame is.
        return view != null && view == selected;
    }
}
