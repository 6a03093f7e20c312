/*
 * Only the revenue callback must be written; the raw-result overload does nothing and the liveness
 * check answers false unless an implementation overrides them.
 */
package app.core;

/**
 * Told when an ad earned revenue. The binder-side calls (a raw result and the liveness check) are
 * those of the remote listener; a local listener has nothing to send and reports itself inactive.
 */
public interface PaidEventListener {
    void onPaidEvent(AdRevenue adRevenue);

    default void onPaidEvent(ResultData data) {
    }

    default boolean isActive() {
        return false;
    }
}
