/*
 * Reacts to the end of initialization only in variant 0. It sets StartupInitializer's initialized
 * flag and then drains that class's pending tasks; other variants ignore the call.
 */
package app.core;

/**
 * Called when Mobile Ads finished its initialization (variant 0): the work that waited for it in
 * StartupInitializer is posted now.
 */
public final class InitCompleteListener {
    public final int variant;

    public InitCompleteListener(int variant) {
        this.variant = variant;
    }

    public final void onInitializationComplete(Object status) {
        if (variant == 0) {
            StartupInitializer.initialized = true;
            StartupInitializer.drainPendingTasks();
        }
    }
}
