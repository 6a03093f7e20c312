/*
 * Keeps the id of the selected editor item and a map from item id to a mutable Entry holding the
 * last ItemState applied. Entries are created on first lookup and are never removed here.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The editor items by id: which one is selected, and the last state applied to each.
 */
public final class ItemStore {
    public UUID selectedId;
    public final StateMap stateMap = new StateMap();

    public void select(UUID id) {
        selectedId = id;
    }

    /** The states of the items, by id. */
    public static final class StateMap {
        private final Map<UUID, Entry> entries = new HashMap<>();

        /** The entry of the item with id, made on first use. */
        public synchronized Entry lookup(UUID id) {
            return entries.computeIfAbsent(id, key -> new Entry());
        }
    }

    /** One item's state. */
    public static final class Entry {
        public ItemState state;

        public void apply(ItemState newState) {
            state = newState;
        }
    }
}
