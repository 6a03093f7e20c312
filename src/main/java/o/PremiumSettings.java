/*
 * Holds fixed lists of colour and pattern backgrounds built at construction. It serves them as the
 * raw colour list, as the free colours only, or as one combined list in either of two orders.
 * Every getter except getColorBackgrounds builds a new list, so callers may change those lists
 * freely.
 */
package o;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backgrounds the editor offers, and which of them are premium.
 */
public class PremiumSettings {

    /** The order of the background list. */
    public enum SortOrder {
        AS_DEFINED,
        NON_PREMIUM_FIRST
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws, and
     * getColorBackgrounds hands out this very list. Orange is the only premium colour.
     */
    private final List<ColorBackground> colorBackgrounds = Arrays.asList(
            new ColorBackground(R.drawable.bg_color_red, false),
            new ColorBackground(R.drawable.bg_color_blue, false),
            new ColorBackground(R.drawable.bg_color_green, false),
            new ColorBackground(R.drawable.bg_color_purple, false),
            new ColorBackground(R.drawable.bg_color_orange, true));
    private final List<PatternBackground> patternBackgrounds = Arrays.asList(
            new PatternBackground(R.drawable.bg_pattern_stripes, false),
            new PatternBackground(R.drawable.bg_pattern_checks, true));

    public List<ColorBackground> getColorBackgrounds() {
        return colorBackgrounds;
    }

    /** The free colour backgrounds, one of which the editor starts with. */
    public List<ColorBackground> getStartupBackgrounds() {
        // Keeps definition order, giving red, blue, green and purple and leaving out premium
        // orange.
        List<ColorBackground> free = new ArrayList<>();
        for (ColorBackground background : colorBackgrounds) {
            if (!background.isPremium()) {
                free.add(background);
            }
        }
        return free;
    }

    /** Every background; with {@link SortOrder#NON_PREMIUM_FIRST} the free ones come first. */
    public List<Background> getBackgrounds(SortOrder order) {
        // Colours come before patterns, and this is also the AS_DEFINED order.
        List<Background> all = new ArrayList<>(colorBackgrounds);
        all.addAll(patternBackgrounds);
        if (order == SortOrder.NON_PREMIUM_FIRST) {
            // Two passes keep definition order within each group. The result is red, blue, green,
            // purple, stripes, then orange and checks.
            List<Background> sorted = new ArrayList<>();
            for (Background background : all) {
                if (!background.isPremium()) {
                    sorted.add(background);
                }
            }
            for (Background background : all) {
                if (background.isPremium()) {
                    sorted.add(background);
                }
            }
            return sorted;
        }
        // Any order other than NON_PREMIUM_FIRST, including null, gets the unsorted list.
        return all;
    }
}
