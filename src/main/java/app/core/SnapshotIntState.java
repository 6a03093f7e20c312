/*
 * volatile makes a value set on one thread visible to a later h() on another; there is no
 * compare-and-set, so two concurrent sets leave whichever write came last.
 */
package app.core;

/** An int that the layout reads as state: {@code h()} reads it, {@code set} replaces it. */
public final class SnapshotIntState {

    private volatile int value;

    public SnapshotIntState(int value) {
        this.value = value;
    }

    /** The current value. */
    public int h() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
