package app.core;

/**
 * The callback that a child node is built with; it is the child's {@link CallbackFunction}.
 */
public interface ChildCallback extends CallbackFunction {
}
