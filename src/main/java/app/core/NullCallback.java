/*
 * Keeps its target and kind but reacts to no rebuild.
 */
package app.core;

import java.util.UUID;

/**
 * A rebuild callback for rebuilds that nobody waits for: it does nothing.
 */
public final class NullCallback implements RebuildCallback {
    public final Object target;
    public final int kind;

    public NullCallback(Object target, int kind, byte unused) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRebuilt(UUID viewId, CompositeDTO composite) {
    }
}
