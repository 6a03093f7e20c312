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
        StateAssert.check(!this.built);
        this.values.append(element, true);
    }

    public BooleanFlags build() {
        StateAssert.check(!this.built);
        this.built = true;
        return new BooleanFlags(this.values);
    }

    public void append(int element) {
        StateGuard.check(!this.built);
        this.values.append(element, true);
    }

    public FrozenBooleanFlags buildFrozen() {
        StateGuard.check(!this.built);
        this.built = true;
        return new FrozenBooleanFlags(this.values);
    }
}
