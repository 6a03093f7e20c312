/*
 * Builds, once at class load, a read-only lookup from lowercase underscore font names to a
 * FontCategory. Lookups are exact string matches, so a name such as "Lora" or "pt serif" finds
 * nothing and the map returns null.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state or methods; its only member is the static map.
 */
public abstract class FontCatalog2 {
    /**
     * Declared as a raw Map, so callers get Object values and must cast them to FontCategory
     * themselves.
     */
    public static final Map categoryByFontName;

    static {
        // A local HashMap is filled first and only published through the field once every entry is
        // in place.
        HashMap<String, FontCategory> map = new HashMap<>();
        // Each category constant is cached in a local that is reused for every entry of that
        // category, including the later mixed entries.
        FontCategory serif = FontCategory.SERIF;
        map.put("lora", serif);
        map.put("cormorant_garamond", serif);
        map.put("pt_serif", serif);
        map.put("noto_serif", serif);
        map.put("spectral", serif);
        map.put("domine", serif);
        map.put("vollkorn", serif);
        map.put("alegreya", serif);
        map.put("source_serif_4", serif);
        map.put("bodoni_moda", serif);
        map.put("dm_serif_text", serif);
        map.put("dm_serif_display", serif);
        map.put("frank_ruhl_libre", serif);
        map.put("zilla_slab", serif);
        map.put("aleo", serif);
        map.put("crimson_pro", serif);
        map.put("libre_caslon_text", serif);
        map.put("roboto_serif", serif);

        // Sans entries follow the same pattern: one local constant shared by every put below it.
        FontCategory sans = FontCategory.SANS;
        map.put("inter", sans);
        map.put("work_sans", sans);
        map.put("source_sans_3", sans);
        map.put("rubik", sans);
        map.put("manrope", sans);
        map.put("dm_sans", sans);
        map.put("barlow", sans);
        map.put("hind", sans);
        map.put("archivo", sans);
        map.put("jost", sans);
        map.put("sora", sans);
        map.put("space_grotesk", sans);
        map.put("red_hat_display", sans);
        map.put("public_sans", sans);
        map.put("figtree", sans);
        map.put("albert_sans", sans);
        map.put("epilogue", sans);
        map.put("lexend", sans);
        map.put("be_vietnam_pro", sans);
        map.put("mukta", sans);

        // Display entries start here; more display names are added further down, after the rounded
        // block.
        FontCategory display = FontCategory.DISPLAY;
        map.put("anton", display);
        map.put("archivo_black", display);
        map.put("alfa_slab_one", display);
        map.put("titan_one", display);
        map.put("righteous", display);
        map.put("staatliches", display);
        map.put("passion_one", display);
        map.put("teko", display);
        map.put("fjalla_one", display);
        map.put("bowlby_one", display);
        map.put("saira_condensed", display);
        map.put("bungee", display);
        map.put("bungee_inline", display);
        map.put("monoton", display);
        map.put("shrikhand", display);
        map.put("ultra", display);
        map.put("rampart_one", display);

        // Script names; further script entries appear in the mixed section below.
        FontCategory script = FontCategory.SCRIPT;
        map.put("dancing_script", script);
        map.put("sacramento", script);
        map.put("yellowtail", script);
        map.put("kaushan_script", script);
        map.put("cookie", script);
        map.put("marck_script", script);
        map.put("niconne", script);
        map.put("allura", script);
        map.put("tangerine", script);
        map.put("parisienne", script);
        map.put("pinyon_script", script);

        // Handwriting names; the mixed section adds more, such as cartoonist_hand and
        // cabin_sketch.
        FontCategory handwriting = FontCategory.HANDWRITING;
        map.put("caveat", handwriting);
        map.put("indie_flower", handwriting);
        map.put("patrick_hand", handwriting);
        map.put("kalam", handwriting);
        map.put("amatic_sc", handwriting);
        map.put("covered_by_your_grace", handwriting);
        map.put("gochi_hand", handwriting);
        map.put("permanent_marker", handwriting);
        map.put("reenie_beanie", handwriting);
        map.put("gloria_hallelujah", handwriting);
        map.put("rock_salt", handwriting);

        // Monospace names; later additions include roboto_mono, cousine, inconsolata and
        // source_code_pro.
        FontCategory mono = FontCategory.MONO;
        map.put("jetbrains_mono", mono);
        map.put("ibm_plex_mono", mono);
        map.put("fira_code", mono);
        map.put("overpass_mono", mono);
        map.put("dm_mono", mono);
        map.put("courier_prime", mono);

        // Rounded names; comfortaa, baloo_bhai, fredoka_one, mclaren and nunito_extralight join
        // this category further down.
        FontCategory rounded = FontCategory.ROUNDED;
        map.put("quicksand", rounded);
        map.put("baloo_2", rounded);
        map.put("varela_round", rounded);
        map.put("nunito", rounded);
        map.put("m_plus_rounded_1c", rounded);
        map.put("sniglet", rounded);
        map.put("paytone_one", rounded);
        // From here on the entries no longer run in blocks by category; each line picks one of the
        // locals above. HashMap.put replaces any earlier value, so a name repeated here would take
        // the category of its last put.
        map.put("aljazeera", display);
        map.put("bebas_neue", display);
        map.put("benthem", sans);
        map.put("blackjack", script);
        map.put("blackout_midnight", display);
        map.put("blackout_sunrise", display);
        map.put("bpdots", display);
        map.put("cartoonist_hand", handwriting);
        map.put("caviar_dreams", sans);
        map.put("chunk", display);
        map.put("collegiate", display);
        map.put("cornerstone", display);
        map.put("couture", sans);
        map.put("desyrel", script);
        map.put("din", sans);
        map.put("fabrica", display);
        map.put("facon", display);
        map.put("geosans_light", sans);
        map.put("league_gothic", display);
        map.put("league_spartan", sans);
        // Entries are not alphabetical across the whole list, so a scan for an existing name has
        // to cover both the blocks and this section.
        map.put("libre_baskerville", serif);
        map.put("manjari_bold", sans);
        map.put("montserrat", sans);
        map.put("pompiere", display);
        map.put("potra", display);
        map.put("qarmic_sans", sans);
        map.put("samarkan", display);
        map.put("seaside_resort", script);
        map.put("some_time_later", display);
        map.put("speakeasy", display);
        map.put("sweetness", script);
        // A further unsorted run of entries, mixing serif, rounded, mono and sans names.
        map.put("arvo", serif);
        map.put("comfortaa", rounded);
        map.put("merriweather", serif);
        map.put("playfair_display", serif);
        map.put("roboto_mono", mono);
        // Names that share a family prefix are separate keys, so noto_sans and
        // noto_sans_devanagari each need their own entry.
        map.put("noto_sans_devanagari", sans);
        map.put("abhaya_libre", serif);
        map.put("abril_fatface", serif);
        map.put("architects_daughter", handwriting);
        map.put("archivo_narrow", display);
        map.put("arsenal", sans);
        map.put("audiowide", display);
        // Variants such as baloo_bhai versus baloo_2, or nunito_extralight versus nunito, are only
        // found when the exact key is present.
        map.put("baloo_bhai", rounded);
        map.put("biryani_extralight", sans);
        map.put("bitter", serif);
        map.put("black_ops_one", display);
        map.put("bree_serif", serif);
        map.put("bungee_shade", display);
        map.put("cabin", sans);
        map.put("cabin_sketch", handwriting);
        map.put("caesar_dressing", display);
        map.put("calligraffitti", script);
        map.put("cardo", serif);
        map.put("cousine", mono);
        map.put("crimson_text", serif);
        map.put("cutive_mono", mono);
        map.put("eb_garamond", serif);
        map.put("exo", sans);
        map.put("faster_one", display);
        map.put("finger_paint", handwriting);
        map.put("fira_sans", sans);
        // The values come only from the seven locals declared above, so no other FontCategory
        // constant can appear in the map.
        map.put("fredoka_one", rounded);
        map.put("gabriela", serif);
        map.put("grand_hotel", script);
        map.put("great_vibes", script);
        map.put("heebo", sans);
        map.put("holtwood_one_sc", display);
        map.put("homemade_apple", handwriting);
        map.put("im_fell_english", serif);
        map.put("imprima", sans);
        map.put("inconsolata", mono);
        map.put("josefin_sans", sans);
        map.put("josefin_slab", serif);
        map.put("julius_sans_one", sans);
        map.put("karla", sans);
        map.put("la_belle_aurore", handwriting);
        map.put("lato", sans);
        map.put("lobster_two", script);
        map.put("mclaren", rounded);
        map.put("medievalsharp", display);
        map.put("megrim", display);
        map.put("monofett", display);
        map.put("muli", sans);
        map.put("neuton", serif);
        map.put("new_rocker", display);
        map.put("nothing_you_could_do", handwriting);
        map.put("noto_sans", sans);
        // A weight suffix is part of the key; nunito_extralight maps on its own and is not derived
        // from nunito.
        map.put("nunito_extralight", rounded);
        map.put("open_sans", sans);
        map.put("oswald", display);
        map.put("pacifico", script);
        map.put("poppins", sans);
        map.put("press_start_2p", display);
        map.put("prompt", sans);
        map.put("pt_sans", sans);
        map.put("raleway", sans);
        map.put("ravi_prakash", display);
        map.put("roboto", sans);
        map.put("roboto_slab", serif);
        map.put("satisfy", script);
        map.put("shadows_into_light", handwriting);
        map.put("short_stack", handwriting);
        map.put("source_code_pro", mono);
        map.put("space_mono", mono);
        map.put("squada_one", display);
        map.put("sue_ellen_francisco", handwriting);
        map.put("supermercado_one", display);
        map.put("swanky_and_moo_moo", display);
        map.put("ubuntu", sans);
        map.put("unna", serif);
        map.put("waiting_for_the_sunrise", handwriting);
        map.put("walter_turncoat", handwriting);
        // The wrapper turns any put, remove or clear through this field into
        // UnsupportedOperationException; the backing HashMap stays reachable only inside this
        // block.
        categoryByFontName = Collections.unmodifiableMap(map);
    }
}
