/*
 * An abstract holder of a future's volatile value, listener and waiter fields, all typed loosely
 * as Object.
 */
package app.core;

/**
 * The fields a future's atomic helpers update: its result value, its listeners and its waiters.
 */
public abstract class FutureState {
    public volatile Object value;
    public volatile Object listeners;
    public volatile Object waiters;
}
