/*
 * Serializable shared factory whose create call returns a new mutable ArrayList with initial
 * capacity two.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements Serializable, Supplier3 {
    public final static ArrayListSupplier INSTANCE = new ArrayListSupplier();
    @Override
    public Object create() {
        return new ArrayList(2);
    }
}
