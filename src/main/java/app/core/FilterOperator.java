/*
 * Two constants with no fields or methods; the code that uses them gives them meaning.
 */
package app.core;

/**
 * The comparisons a field filter makes.
 */
public enum FilterOperator {
    EQUAL,
    IN
}
