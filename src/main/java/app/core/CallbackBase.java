package app.core;

/**
 * Common type of the callbacks that a session hands its events to; it declares no members.
 */
public interface CallbackBase {
}
