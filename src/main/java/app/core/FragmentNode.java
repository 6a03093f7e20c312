/*
 * Fragment subclass that carries store bookkeeping: a key, the added and retained flags with a
 * pending retain change, and a ChildManager whose store holds its children.
 */
package app.core;

/**
 * A fragment as its manager's store tracks it: its unique key, whether it is added and whether
 * it is retained across configuration changes (a change waits until it becomes active), and the
 * manager of its child fragments.
 */
public class FragmentNode extends FragmentEntry {
    public String key;
    public boolean added;
    public boolean retained;
    public boolean retainPending;
    public final ChildManager childManager = new ChildManager();

    public FragmentNode() {
        // The no-args constructor draws a random UUID, so each node gets its own key unless one is
        // passed in.
        this(java.util.UUID.randomUUID().toString());
    }

    public FragmentNode(String key) {
        this.key = key;
    }


    /** The manager of a fragment's children, with their store. */
    public static final class ChildManager {
        public final StatusEditorController store = new StatusEditorController(10);
    }
}
