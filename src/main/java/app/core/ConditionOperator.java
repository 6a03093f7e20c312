/*
 * Lists the filter comparison operators; the declaration order fixes each constant's ordinal.
 */
package app.core;

/**
 * The operators of a query filter condition.
 */
public enum ConditionOperator {
    LESS_THAN,
    LESS_THAN_OR_EQUAL,
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL,
    ARRAY_CONTAINS,
    ARRAY_CONTAINS_ANY,
    IN,
    NOT_IN
}
