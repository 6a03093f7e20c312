/*
 * Opens a fragment transaction when constructed, queues operations on it, then commits it. The op
 * code chooses between remove, for 3, and add, for any other value, so an unknown code is treated
 * as an add.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction opened on a {@link FragmentHostManager}: operations are added by number
 * (1 add, 3 remove, as the fragment manager numbers them) and committed at once.
 */
public class TransactionRecord {

    public final FragmentTransaction transaction;

    public TransactionRecord(FragmentHostManager manager) {
        this(manager.manager);
    }

    public TransactionRecord(FragmentManager manager) {
        // Each record begins its own transaction on the given manager.
        transaction = manager.beginTransaction();
    }

    /** Adds the fragment into the container (0 for none) under tag; op 3 removes it instead. */
    public void addOperation(int containerId, Fragment fragment, String tag, int op) {
        // containerId and tag are ignored on a remove; only the fragment matters.
        if (op == 3) {
            transaction.remove(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public int commit(boolean allowStateLoss) {
        // With allowStateLoss true the commit goes ahead even after the host saved its state;
        // otherwise commit throws in that case. Returns the back stack entry id, or a negative
        // value when the transaction was not added to the back stack.
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
