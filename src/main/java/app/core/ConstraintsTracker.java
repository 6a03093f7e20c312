/*
 * Keeps a list of work specs under the tracker's lock. replace swaps in a new list wholesale, and
 * areAllConstraintsMet is true exactly for ids present in that list.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tracks the constraints of the given work specs for a callback. The specs carry no constraints
 * here, so each tracked spec has its constraints met.
 */
public class ConstraintsTracker {
    public final Context context;
    public final Object taskExecutor;
    public final Object callback;
    private final List<WorkSpecRecord> tracked = new ArrayList<>();

    public ConstraintsTracker(Context context, Object taskExecutor, Object callback) {
        this.context = context;
        this.taskExecutor = taskExecutor;
        this.callback = callback;
    }

    public synchronized void replace(Collection specs) {
        tracked.clear();
        // The collection is raw, so its elements must be WorkSpecRecord; any other element makes
        // the loop in areAllConstraintsMet throw ClassCastException.
        tracked.addAll(specs);
    }

    public synchronized boolean areAllConstraintsMet(String workSpecId) {
        for (WorkSpecRecord spec : tracked) {
            // An id that was never tracked, or was dropped by the last replace, gives false;
            // duplicates in the list make no difference.
            if (spec.id.equals(workSpecId)) {
                return true;
            }
        }
        return false;
    }
}
