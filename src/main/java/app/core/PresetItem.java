/*
 * Immutable description of one preset; the set is stored as given, so null keeps its meaning of
 * the default types.
 */
package app.core;

import java.util.Set;

/**
 * One animation preset the animation sheet offers: its key (the name the renderer switches on),
 * its phase (1 entrance, 2 exit) and the item types it suits, or null for the default types.
 */
public final class PresetItem {
    public final String key;
    public final int phase;
    public final Set<ItemType> supportedTypes;

    public PresetItem(String key, int phase, Set<ItemType> supportedTypes) {
        this.key = key;
        this.phase = phase;
        this.supportedTypes = supportedTypes;
    }
}
