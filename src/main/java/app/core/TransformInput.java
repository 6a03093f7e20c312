package app.core;

/**
 * The input that a {@link Transform} works on.
 */
public interface TransformInput {
}
