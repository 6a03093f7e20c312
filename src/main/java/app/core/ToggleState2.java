/*
 * Holds a fixed enabled flag, an AtomicReference starting at null and a FloatHolder starting at 0.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ToggleState2 {
    public final boolean enabled;
    public final AtomicReference errorRef;
    public final FloatHolder valueHolder;

    public ToggleState2(boolean enabled) {
        this.enabled = enabled;
        this.errorRef = new AtomicReference(null);
        this.valueHolder = new FloatHolder(0.0f);
    }
}
