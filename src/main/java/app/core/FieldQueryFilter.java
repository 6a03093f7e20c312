/*
 * A single-field filter, built through create so that the IN operator gets the KeyInFilter
 * subclass. getFilters returns an immutable one-element list holding only this filter.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * A condition on one field: the field, compared by the operator with the value.
 */
public class FieldQueryFilter extends QueryFilter {
    public final Object field;
    public final FilterOperator operator;
    public final FilterValue value;

    public FieldQueryFilter(Object field, FilterOperator operator, FilterValue value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    /** The filter for the operator: a key list with IN makes a {@link KeyInFilter}. */
    public static FieldQueryFilter create(Object field, FilterOperator operator, FilterValue value) {
        // IN is matched by reference to the enum constant; every other operator, null included,
        // gives a plain FieldQueryFilter.
        if (operator == FilterOperator.IN) {
            return new KeyInFilter(field, value);
        }
        return new FieldQueryFilter(field, operator, value);
    }

    @Override
    public List getFilters() {
        return Collections.singletonList(this);
    }
}
