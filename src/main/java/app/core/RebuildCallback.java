/*
 * A one-method callback; RebuildTask calls it on the main looper after putting the composite into
 * the editor.
 */
package app.core;

import java.util.UUID;

/**
 * Told when a song card has been rebuilt in the background and its new composite is in the
 * editor.
 */
public interface RebuildCallback {
    void onRebuilt(UUID viewId, CompositeDTO composite);
}
