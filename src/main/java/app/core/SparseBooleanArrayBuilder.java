/*
 * Collects integer keys as true entries and hands them to a FlagSet once. After build or
 * buildFrozen, every further add, append or build fails its Checks.check. Both constructor
 * branches create the same empty array.
 */
package app.core;

import android.util.SparseBooleanArray;

public final class SparseBooleanArrayBuilder {
    public boolean built;
    public final SparseBooleanArray values;

    public SparseBooleanArrayBuilder(int mode) {
        switch (mode) {
            case 1:
                this.values = new SparseBooleanArray();
                return;
            default:
                this.values = new SparseBooleanArray();
                return;
        }
    }

    public void add(int element) {
        Checks.check(!this.built);
        // SparseBooleanArray.append is fastest for ascending keys but still stores keys given out
        // of order. A duplicate key just keeps true.
        this.values.append(element, true);
    }

    public FlagSet build() {
        Checks.check(!this.built);
        this.built = true;
        // Passes this builder's array to FlagSet; the built flag stops later writes through the
        // builder.
        return new FlagSet(this.values);
    }

    public void append(int element) {
        Checks.check(!this.built);
        this.values.append(element, true);
    }

    public FlagSet buildFrozen() {
        Checks.check(!this.built);
        this.built = true;
        return new FlagSet(this.values);
    }
}
