/*
 * Builds a fixed, ordered table of animation presets keyed by name, plus the default set of item
 * types a preset without its own set supports.
 */
package app.core;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The animation presets, by key in the order the sheet lists them, and the item types a preset
 * without its own set suits. Typewriter writes text out, so it suits text only; Ken Burns pans
 * a picture, so it suits images.
 */
public final class AnimationPresets {
    /**
     * Wrapped as unmodifiable, so callers cannot change the default types.
     */
    public static final Set<ItemType> defaultSupportedTypes = Collections.unmodifiableSet(
            EnumSet.of(ItemType.TEXT, ItemType.IMAGE, ItemType.GIF, ItemType.EMOJI, ItemType.STICKER, ItemType.SHAPE));

    /**
     * A LinkedHashMap keeps insertion order, which is the order the sheet lists the presets.
     */
    public static final Map<String, PresetItem> presets = new LinkedHashMap<>();

    static {
        add(new PresetItem("fade_in", 1, null));
        add(new PresetItem("pop_in", 1, null));
        add(new PresetItem("slide_in_left", 1, null));
        add(new PresetItem("slide_in_right", 1, null));
        add(new PresetItem("slide_in_top", 1, null));
        add(new PresetItem("slide_in_bottom", 1, null));
        // An explicit type set limits the preset to those item types; null means the default set.
        add(new PresetItem("ken_burns_in", 1, EnumSet.of(ItemType.IMAGE, ItemType.GIF)));
        add(new PresetItem("typewriter_in", 1, EnumSet.of(ItemType.TEXT)));
        // fade_out is the only preset given 2 as its second argument.
        add(new PresetItem("fade_out", 2, null));
    }

    private AnimationPresets() {
    }

    private static void add(PresetItem preset) {
        // A duplicate key would replace the earlier preset but keep its place in the order.
        presets.put(preset.key, preset);
    }
}
