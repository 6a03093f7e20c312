/*
 * Returns the List it was built with from every get(), whatever the kind. The super(0) argument
 * goes to AbstractFunction.
 */
package app.core;

import java.util.List;

public final class ListSupplier extends AbstractFunction implements Supplier2 {
    public final int kind;
    public final List list;

    public ListSupplier(int i, List list) {
        super(0);
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.list;
            default:
                return this.list;
        }
    }
}
