/*
 * Keeps the controller's set of frame cache keys in step with their exclusivity: a key that
 * becomes exclusive is added, and one that stops being exclusive is removed. Each update locks the
 * controller, so updates never interleave with other code that locks the same controller.
 */
package app.core;

import java.util.LinkedHashSet;

/**
 * Watches the frame entries of an animated image in the memory cache: a frame that may be
 * evicted is remembered (in the controller's set), so that it is reused before it is dropped.
 */
public final class EntryObserver {
    public final int kind;
    public final StatusEditorController owner;

    public EntryObserver(int kind, StatusEditorController owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onExclusivityChanged(FrameCacheKey key, boolean exclusive) {
        synchronized (owner) {
            // owner.state must hold a LinkedHashSet, or this cast fails; the set keeps insertion
            // order, and adding a key that is already present does nothing.
            LinkedHashSet keys = (LinkedHashSet) owner.state;
            if (exclusive) {
                keys.add(key);
            } else {
                keys.remove(key);
            }
        }
    }
}
