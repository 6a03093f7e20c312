/*
 * Immutable holder for one handler, typed as Object so any handler fits.
 */
package app.core;

/**
 * Keeps the handler that a call's result goes to.
 */
public class CallHolder {
    public final Object handler;

    public CallHolder(Object handler) {
        this.handler = handler;
    }
}
