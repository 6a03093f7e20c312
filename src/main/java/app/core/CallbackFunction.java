package app.core;

/**
 * A function that a node calls back into; see {@link ChildCallback}.
 */
public interface CallbackFunction {
}
