/*
 * Immutable pair of a fragment and the final state its view should reach, either a View visibility
 * value or ViewStateApplier.REMOVED.
 */
package app.core;

import androidx.fragment.app.Fragment;

/**
 * One pending change of a fragment's view: the fragment and the state its view ends in (a View
 * visibility, or {@link ViewStateApplier#REMOVED}).
 */
public final class FragmentOperation {
    public final Fragment fragment;
    public final int finalState;

    public FragmentOperation(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }
}
