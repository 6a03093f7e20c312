/*
 * Holds a Manager whose executePending runs the pending transactions; the boolean it returns comes
 * from that implementation.
 */
package app.core;

/** Runs the pending transactions of a fragment manager. */
public class FragmentStateTask {
    public final Manager fragmentManager;

    public FragmentStateTask(Manager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Something with pending transactions to run. */
    public interface Manager {
        boolean executePending();
    }
}
