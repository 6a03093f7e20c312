/*
 * Declares a checked exception type with no fields, message or constructors of its own.
 */
package app.core;

public final class RunnerException extends Exception {}
