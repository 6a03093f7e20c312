/*
 * Holds either one value or a list, never both: each constructor leaves the other field null, and
 * the accessors branch on whether the list is present.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A value a filter compares with: a single value, or an array of values.
 */
public class FilterValue {
    public final Object value;
    private final List values;

    public FilterValue(Object value) {
        this.value = value;
        this.values = null;
    }

    public FilterValue(List values) {
        this.value = null;
        // Copies the list so that later changes to the caller's list do not show here.
        this.values = new ArrayList(values);
    }

    /** The value read as an array; a single value is an array of itself. */
    public FilterValue getArrayValue() {
        // The wrapped element is this object, not its value: new FilterValue(5).getArrayValue()
        // lists one FilterValue that holds 5.
        return values != null ? this : new FilterValue(Collections.singletonList(this));
    }

    public List getValuesList() {
        return values != null ? Collections.unmodifiableList(values) : Collections.emptyList();
    }
}
