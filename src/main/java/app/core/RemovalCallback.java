/*
 * A callback that receives the UUID of an editor item after the item was removed.
 */
package app.core;

import java.util.UUID;

/**
 * Told when an item of the editor was removed.
 */
public interface RemovalCallback {
    void onItemRemoved(UUID id);
}
