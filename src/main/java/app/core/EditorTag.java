package app.core;

import java.util.UUID;

/**
 * The tag of an editor item's view: the item's kind and its id.
 */
public final class EditorTag {
    public ItemType type;
    public UUID id;
}
