/*
 * An immutable view tag holding the UUID of the item the view shows.
 */
package app.core;

import java.util.UUID;

/**
 * The tag of an editor item's view: the id of the item it shows.
 */
public final class ItemTag {
    public final UUID id;

    public ItemTag(UUID id) {
        this.id = id;
    }
}
