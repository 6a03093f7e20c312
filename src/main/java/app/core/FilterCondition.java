/*
 * Immutable triple of field, operator and comparison value, all public and stored as given with no
 * checks.
 */
package app.core;

/**
 * A query filter on one field with an operator.
 */
public final class FilterCondition {
    public final String field;
    public final ConditionOperator operator;
    public final Object value;

    public FilterCondition(String field, ConditionOperator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }
}
