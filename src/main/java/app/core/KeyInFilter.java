/*
 * The operator is fixed to IN, so only the field and the array of keys vary.
 */
package app.core;

/**
 * A field filter that matches documents whose key is one of a list of keys, the elements of its
 * array value.
 */
public class KeyInFilter extends FieldQueryFilter {

    public KeyInFilter(Object field, FilterValue keys) {
        super(field, FilterOperator.IN, keys);
    }
}
