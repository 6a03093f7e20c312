package app.core;

/**
 * A future whose state the atomic helpers update.
 */
public abstract class AbstractFuture extends FutureState {
}
