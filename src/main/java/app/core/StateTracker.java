/*
 * Holds what an editor export needs in order to restore. captureState asks the editor for its
 * selected view, and the caller stores that result in savedState, which this class never fills
 * itself. stage and events are plain records that navigation code sets and appends to; events
 * keeps every value in order, duplicates included.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the editor's state across an export: {@link #captureState()} takes the item view that
 * is selected on the canvas, and {@link #savedState} keeps it until the editor is restored. The
 * stage and the logged events are what a navigation reports through it.
 */
public final class StateTracker {
    public final PhotoEditor editor;
    public Object savedState;
    public int stage;
    public final List<Integer> events = new ArrayList<>();

    public StateTracker(PhotoEditor editor) {
        this.editor = editor;
    }

    /** The selected item view, or null when nothing is selected. */
    public Object captureState() {
        // A null editor gives null, the same as no selection.
        View selected = editor != null ? editor.getSelectedView() : null;
        return selected;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void logEvent(int event) {
        events.add(event);
    }
}
