/*
 * Checked exception type that adds no state or behaviour to Exception.
 */
package app.core;

public final class ShapeException extends Exception {
}
