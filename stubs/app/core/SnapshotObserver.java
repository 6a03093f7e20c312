// Stand-in for the Compose runtime's snapshot state observer, which is not on the class path.
package app.core;

/**
 * Watches the state that a block reads for a scope, so that the scope is told when that state
 * changes. Compose's snapshot system is not part of this build, so no read is recorded and no
 * change is ever reported: the block just runs.
 */
public class SnapshotObserver {

    /** Runs block for scope; onChanged would be told when a value that block read changes. */
    public void observeReads(Object scope, Function1 onChanged, Runnable block) {
        block.run();
    }
}
