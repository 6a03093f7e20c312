/*
 * Both methods have no default body, so every implementer must supply the refresh action and the
 * lock-status listener.
 */
package app.core;

/**
 * What a premium gate does for the item it held back: onRefresh applies the item, and
 * onStateChanged hears whether the gate is still locked.
 */
public interface GateContinuation {
    void onRefresh();

    void onStateChanged(boolean status);
}
