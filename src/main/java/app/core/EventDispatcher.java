/*
 * Declares how a batch of flagged events reaches a listener.
 */
package app.core;

/** Hands a batch of events, flagged in a set, on to one listener. */
public interface EventDispatcher {

    void dispatchEvents(Object listener, FlagSet flags);
}
