/*
 * Bundles a wrapped source with three extra values. The copy constructor copies the four
 * references field by field, so the copy and the original point to the same objects.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * A holder of looked-up values: the wrapped TypedArray (or other source) with a text, a payload
 * and a callback that suppliers hand out; a copy shares the same values.
 */
public final class ResultSource {
    public Object wrapped;
    public Object text;
    public Object payload;
    public Object callback;

    public ResultSource(Object wrapped) {
        this.wrapped = wrapped;
    }

    public ResultSource(ResultSource other) {
        // A null source gives a holder whose four fields are all null.
        if (other != null) {
            this.wrapped = other.wrapped;
            this.text = other.text;
            this.payload = other.payload;
            this.callback = other.callback;
        }
    }

    /** The wrapped source. */
    public Object resolve() {
        return wrapped;
    }

    public ColorStateList getColorStateList(int index) {
        // This works only when wrapped is a TypedArray; any other source makes the cast throw.
        return ((TypedArray) wrapped).getColorStateList(index);
    }
}
