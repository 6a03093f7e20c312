/*
 * Records replace and remove calls as lambdas and replays them onto a real AndroidX transaction at
 * commit, after the four animation fields have been applied.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment transaction of a FragmentManager whose custom animations are set as fields before it
 * is committed: the operations are kept, and {@link #commitInternal} builds the real transaction
 * with the animations first, so that they apply to every operation.
 */
public final class FragmentTransaction {
    public final FragmentManager manager;
    public int mEnterAnim;
    public int mExitAnim;
    public int mPopEnterAnim;
    public int mPopExitAnim;
    /**
     * Kept in call order. commitInternal does not clear the list, so a second commit replays every
     * operation into a new transaction.
     */
    private final List<Op> ops = new ArrayList<>();

    /** One kept operation, applied to the real transaction. */
    private interface Op {
        void apply(androidx.fragment.app.FragmentTransaction transaction);
    }

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(t -> t.replace(containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(t -> t.remove(fragment));
        return this;
    }

    /** Commits; with allowStateLoss the commit may run after the activity saved its state. */
    public int commitInternal(boolean allowStateLoss) {
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // AndroidX applies custom animations only to operations added after setCustomAnimations,
        // so this call must come before the replay.
        transaction.setCustomAnimations(mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim);
        for (Op op : ops) {
            op.apply(transaction);
        }
        // Without allowStateLoss, commit throws IllegalStateException once the activity has saved
        // its state. Both calls return the back stack id, or a negative number when nothing was
        // added to the back stack.
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
