/*
 * A sink taking one value per emit call.
 */
package app.core;

/**
 * Receives the values of a page feed one at a time.
 */
public interface PageCollector {

    void emit(Object value);
}
