/*
 * Exposes two short final aliases over TransactionRecord, and accepts either kind of fragment
 * manager in its constructor. f only records an operation; nothing takes effect until d commits.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * {@link TransactionRecord} under its short names: f adds an operation, d commits.
 */
public class BackStackRecord extends TransactionRecord {

    public BackStackRecord(FragmentHostManager manager) {
        super(manager);
    }

    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }

    public final void f(int containerId, Fragment fragment, String tag, int op) {
        addOperation(containerId, fragment, tag, op);
    }

    /**
     * Returns commit's value unchanged.
     */
    public final int d(boolean allowStateLoss) {
        return commit(allowStateLoss);
    }
}
