package app.core;

/**
 * Marker of a function object (Kotlin's Function): only such objects have an arity to match.
 */
public interface FunctionType {
}
