/*
 * Declares an annotation type with no elements; because no retention is given, it defaults to
 * class-file retention.
 */
package app.core;

public @interface RetainedMarker {
}
