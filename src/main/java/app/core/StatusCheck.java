/*
 * Abstract readiness check whose single method, isReady, is left to subclasses.
 */
package app.core;

public abstract class StatusCheck {
    public abstract boolean isReady();
}
