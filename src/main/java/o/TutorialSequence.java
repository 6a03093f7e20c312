/*
 * Keeps the steps in the order they were added and walks them with index, holding the tooltip now
 * on screen in current. start resets index and calls next. Each tooltip's click calls next again,
 * which dismisses the old tooltip before showing the following one.
 */
package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tutorial steps one after the other; a tap on a step goes to the next one, and the listener
 * hears when the last one closed or the tutorial was dismissed.
 */
public class TutorialSequence {
    private final List<TutorialBuilder> steps = new ArrayList<>();
    private TutorialDismissListener dismissListener;
    private EditorTooltip current;
    /**
     * -1 means not started, so the first next call lands on step 0; start puts it back here.
     */
    private int index = -1;

    public TutorialSequence add(TutorialBuilder step) {
        steps.add(step);
        return this;
    }

    public void setOnDismissListener(TutorialDismissListener listener) {
        this.dismissListener = listener;
    }

    public void start() {
        index = -1;
        next();
    }

    private void next() {
        if (current != null) {
            current.dismiss();
        }
        index++;
        if (index >= steps.size()) {
            finish();
            return;
        }
        TutorialBuilder step = steps.get(index);
        // Steps with no target, or whose activity is finishing, are skipped by recursing. For
        // example, with three steps where step 1 has no target, only steps 0 and 2 are shown.
        if (step.target == null || step.activity.isFinishing()) {
            next();
            return;
        }
        current = new EditorTooltip.Builder(step.activity).text(step.description).arrow(true)
                .closePolicy(new TooltipClosePolicy.Builder().insidePolicy(false).outsidePolicy(false).build())
                .create();
        current.onClick(this::next);
        current.show(step.target, step.textOnTop ? EditorTooltip.Gravity.TOP : EditorTooltip.Gravity.BOTTOM, true);
    }

    /** Closes the tutorial; with notify the listener hears of it. */
    public void dismiss(boolean notify) {
        if (current != null) {
            current.dismiss();
        }
        // Putting index at the end makes any later next call go straight to finish instead of
        // showing another step.
        index = steps.size();
        if (notify && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void finish() {
        current = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
