/*
 * Gives the androidx lifecycle states under the name that callers here use.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle states (androidx's Lifecycle.State) under the name the callers use.
 */
public final class LifecycleStage {
    /**
     * Only the INITIALIZED state is given here.
     */
    public static final Lifecycle.State INITIALIZED = Lifecycle.State.INITIALIZED;

    private LifecycleStage() {
    }
}
