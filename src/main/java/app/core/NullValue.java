/*
 * Script null value. It converts to 0, false and the text "null", and yields no iterator. Calling
 * any function on it throws IllegalStateException naming that function, and copying it gives the
 * shared undefined value. Every NullValue equals every other and hashes to 1.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {
    @Override
    public JsValue copy() {
        return JsValue.UNDEFINED;
    }

    @Override
    public JsValue callFunction(String name, CallContext context, ArrayList args) {
        throw new IllegalStateException("null has no function ".concat(name));
    }

    @Override
    public Double toNumber() {
        return 0.0;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public String toJsString() {
        return "null";
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof NullValue;
    }
}
