/*
 * Holds one card style as it comes from the catalogue and exposes each value under several names,
 * so each reader can use its own. The constructor fills every alias from the ten arguments: name
 * from id, version from engine, widthDp from durationSeconds, tags from fontKeys, and colors,
 * properties and textDefaults all share one backgrounds map. Only backgrounds gets a default, an
 * empty HashMap, and only json is computed, by serialising overlays. All fields are final, so an
 * instance never changes after construction apart from changes to the maps and lists it shares.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A song card style as the style catalogue gives it: its id, engine version, sort order, whether
 * it is premium, the string resource of its name, the song fields or fonts it uses, its width in
 * dp, its palette, its composite and the label shown for it. The other names are the same values
 * as the sheet, the editor and the status mapper read them.
 */
public final class SongCard {
    /** The song fields that a style may ask for. */
    public static final Set<String> SUPPORTED_FIELDS = Collections.unmodifiableSet(
            new HashSet<>(java.util.Arrays.asList("title", "artist", "art", "duration", "waveform")));
    /** The ids of the styles that every user has. */
    public static final Set<String> DEFAULTS = Collections.unmodifiableSet(
            new HashSet<>(java.util.Arrays.asList("classic")));

    public final String id;
    public final int engine;
    public final int order;
    public final boolean premium;
    public final String nameKey;
    public final List fontKeys;
    public final float durationSeconds;
    public final Map backgrounds;
    public final CompositeDTO overlays;
    public final String label;

    /** The style's id, as the editor names styles. */
    public final String name;
    /** The label, or the name's string resource while it has none. */
    public final String title;
    public final String subtitle;
    /** The composite as JSON, which toCardStyle builds a fresh copy from. */
    public final String json;
    public final int version;
    /** The palette, by colour role. */
    public final Map colors;
    public final Map properties;
    public final CompositeDTO composite;
    public final CompositeDTO layers;
    /** The width of the card in dp. */
    public final float widthDp;
    public final boolean visible;
    public final boolean enabled;
    public final List tags;
    /** The palette by colour role that the card's text colours are picked from. */
    public final Map textDefaults;

    public SongCard(String id, int engine, int order, boolean premium, String nameKey, List fontKeys,
            float durationSeconds, Map backgrounds, CompositeDTO overlays, String label) {
        this.id = id;
        this.engine = engine;
        this.order = order;
        this.premium = premium;
        this.nameKey = nameKey;
        this.fontKeys = fontKeys;
        this.durationSeconds = durationSeconds;
        // A null map becomes an empty one, so colors, properties and textDefaults are never null.
        this.backgrounds = backgrounds != null ? backgrounds : new HashMap();
        this.overlays = overlays;
        this.label = label;
        this.name = id;
        // With a label of "Neon" the title is "Neon"; with a null label the title falls back to
        // nameKey.
        this.title = label != null ? label : nameKey;
        this.subtitle = nameKey;
        // The overlays are serialised once here; a null overlays gives a null json without calling
        // toJson.
        this.json = overlays != null ? ItemFactory.toJson(overlays) : null;
        this.version = engine;
        // colors, and through it properties and textDefaults, are the same map object as
        // backgrounds, so a change made through one name is seen through all of them.
        this.colors = this.backgrounds;
        this.properties = this.backgrounds;
        // composite, layers and overlays are one and the same reference.
        this.composite = overlays;
        this.layers = overlays;
        // widthDp takes the durationSeconds argument exactly as it was passed.
        this.widthDp = durationSeconds;
        // Every card is built visible and enabled, and since the fields are final that cannot
        // change.
        this.visible = true;
        this.enabled = true;
        // tags is the same list object as fontKeys, not a copy.
        this.tags = fontKeys;
        this.textDefaults = this.colors;
    }
}
