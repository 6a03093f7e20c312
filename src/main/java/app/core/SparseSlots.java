/*
 * Sparse integer-keyed values with a selectedIndex that starts at -1 before any selection.
 */
package app.core;

import android.util.SparseArray;

public final class SparseSlots {
    public final SparseArray values;
    public int selectedIndex;

    public SparseSlots() {
        this.values = new SparseArray<>();
        this.selectedIndex = -1;
    }
}
