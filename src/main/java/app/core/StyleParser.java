/*
 * Validates a style JSON document and turns it into a SongCard, or into a CardSpecFailure that
 * names the first problem found. parseStyle decodes the document with the given JsonMapper. It
 * then checks, in order: the style id, the engine version, the composite design size, each child's
 * id, box, payload, bindings and font, the requested fields, and the palette colours. It returns
 * at the first failure it meets. The Invokable maps a font name to a FontKind, and that kind
 * decides whether the style must be premium.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class StyleParser {
    /**
     * Admits 1 to 40 characters drawn from lowercase letters, digits, underscore and hyphen; for
     * example, 'neon_2' fits and 'Neon' does not.
     */
    public static final CardSpecCache STYLE_ID_PATTERN = new CardSpecCache("[a-z0-9_-]{1,40}");

    public static LoggerRegistry parseStyle(String json, JsonMapper gson, Invokable invokable) {
        Preconditions.checkNotNullWithMessage("gson", gson);
        StyleDto styleDto;
        try {
            // Library errors and general runtime decoding errors both become an 'unparseable'
            // failure carrying the exception message; a null result is reported as 'empty'.
            styleDto = (StyleDto) gson.fromJson(StyleDto.class, json);
        } catch (AppRuntimeException e) {
            return new CardSpecFailure(StringUtils.concat("unparseable: ", e.getMessage()), false);
        } catch (RuntimeException e) {
            return new CardSpecFailure(StringUtils.concat("unparseable: ", e.getMessage()), false);
        }
        if (styleDto == null) {
            return new CardSpecFailure("empty", false);
        }
        String styleId = styleDto.styleId();
        if (styleId == null) {
            return new CardSpecFailure("no styleId", false);
        }
        if (!STYLE_ID_PATTERN.matches(styleId)) {
            return new CardSpecFailure(StringUtils.concat("bad styleId '", styleId, "'"), false);
        }
        Integer engine = styleDto.engineVersion();
        // A missing engine version counts as 1. A version of 2 or more is the only failure here
        // whose flag is true.
        int engineVersion = engine != null ? engine.intValue() : 1;
        if (engineVersion > 1) {
            return new CardSpecFailure(styleId + " needs engine " + engineVersion + " > 1", true);
        }
        Boolean premiumFlag = styleDto.isPremium();
        // A missing premium flag counts as premium, which lets the children use premium fonts
        // below.
        boolean premium = premiumFlag != null ? premiumFlag.booleanValue() : true;
        CompositeDTO composite = styleDto.composite();
        if (composite == null) {
            return new CardSpecFailure(styleId.concat(" has no composite"), false);
        }
        // A width or height of zero or less, for example 0 by 300, rejects the whole style.
        if (composite.getDesignWidth() <= 0.0f || composite.getDesignHeight() <= 0.0f) {
            return new CardSpecFailure(styleId.concat(" has no design size"), false);
        }
        List<CompositeChildDTO> children = composite.getChildren();
        if (children == null) {
            return new CardSpecFailure(styleId.concat(" has no children"), false);
        }
        if (children.isEmpty()) {
            return new CardSpecFailure(styleId.concat(" has no children"), false);
        }
        // Holds the child ids seen so far; a repeated id fails the add and therefore the style.
        HashSet hashSet = new HashSet();
        for (CompositeChildDTO child : children) {
            if (child == null) {
                return new CardSpecFailure(styleId.concat(" has a null child"), false);
            }
            String childId = child.getId();
            if (childId == null || StringUtils2.isBlank(childId) || !hashSet.add(childId)) {
                return new CardSpecFailure(styleId + " child id '" + childId + "' missing or repeated", false);
            }
            BoxData box = child.getBox();
            if (box == null) {
                return new CardSpecFailure(styleId + "/" + childId + " has no box", false);
            }
            if (box.getWidth() <= 0.0f || box.getHeight() <= 0.0f) {
                return new CardSpecFailure(styleId + "/" + childId + " has an empty box", false);
            }
            if (!child.hasSingleComponent()) {
                return new CardSpecFailure(styleId + "/" + childId + " must have exactly one payload", false);
            }
            BaseItemDTO primary = child.getText();
            String primaryBinding = primary != null ? primary.getBinding() : null;
            BaseItemDTO secondary = child.getImage();
            String secondaryBinding = secondary != null ? secondary.getBinding() : null;
            BarsDTO bars = child.getBars();
            // The bindings that are given are checked; an item that is absent, or that binds
            // nothing, has none to check.
            for (Object item : kotlin.collections.ArraysKt.filterNotNull(new String[]{primaryBinding, secondaryBinding, bars != null ? bars.getBinding() : null})) {
                String str = (String) item;
                if (str == null || !KnownBindings.ALL.contains(str)) {
                    return new CardSpecFailure(styleId + "/" + childId + " unknown binding '" + str + "'", false);
                }
            }
            // The text payload is read again as a FontSpec, and a missing font name falls back to
            // 'default'.
            FontSpec fontSpec = child.getText();
            if (fontSpec != null) {
                String fontName = fontSpec.fontName();
                if (fontName == null) {
                    fontName = "default";
                }
                FontKind fontKind = (FontKind) invokable.invoke(fontName);
                // A font the Invokable does not know (null) maps to -1 and fails as not bundled.
                // Case 1 is allowed only in premium styles, case 2 is always allowed, and any
                // other value throws IllegalStateFailure.
                int i = fontKind == null ? -1 : FontKindSwitchMap.$SwitchMap$app$core$FontKind[fontKind.ordinal()];
                if (i == -1) {
                    return new CardSpecFailure(styleId + "/" + childId + " font '" + fontName + "' is not bundled", false);
                }
                if (i != 1) {
                    if (i != 2) {
                        throw new IllegalStateFailure(0, 0);
                    }
                } else if (!premium) {
                    return new CardSpecFailure(styleId + "/" + childId + ": a free style may not use premium font '" + fontName + "'", false);
                }
            }
        }
        List<String> fields = styleDto.fields();
        if (fields == null) {
            fields = DefaultTextFlag.EMPTY;
        }
        Iterator<String> it = fields.iterator();
        Object found;
        // Stops at the first field not in SongCard.SUPPORTED_FIELDS; found stays null only when
        // every field is supported or the list is empty.
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (!SongCard.SUPPORTED_FIELDS.contains((String) found)) {
                break;
            }
        }
        String unsupportedField = (String) found;
        if (unsupportedField != null) {
            return new CardSpecFailure(styleId + " asks for unsupported field '" + unsupportedField + "'", false);
        }
        HashMap<String, Integer> palette = new HashMap<>();
        Map<String, String> colours = styleDto.palette();
        if (colours == null) {
            colours = java.util.Collections.emptyMap();
        }
        for (Map.Entry<String, String> entry : colours.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // accepts "#RRGGBB" (made fully opaque) and "#AARRGGBB"
            Integer colour = null;
            // Only '#' followed by 6 or 8 hex digits parses. Any other length, a missing '#', a
            // non-hex character or a null value fails the whole style.
            if (value != null && PrefixUtils.startsWith(value, "#", false)) {
                String hex = value.substring(1);
                boolean isHex = true;
                for (int i = 0; i < hex.length(); i++) {
                    char ch = hex.charAt(i);
                    if (!Character.isDigit(ch)) {
                        char lower = Character.toLowerCase(ch);
                        if ('a' > lower || lower >= 'g') {
                            isHex = false;
                            break;
                        }
                    }
                }
                if (isHex) {
                    if (hex.length() == 6) {
                        LoggerRegistry.checkRadix(16);
                        // ORing with 0xff000000 makes the colour fully opaque, so '#FF8800'
                        // becomes 0xFFFF8800. The 8-digit branch keeps the given alpha, so
                        // '#80FF8800' narrows to a negative int.
                        colour = (int) (Long.parseLong(hex, 16) | 0xff000000L);
                    } else if (hex.length() == 8) {
                        LoggerRegistry.checkRadix(16);
                        colour = (int) Long.parseLong(hex, 16);
                    }
                }
            }
            if (colour != null) {
                palette.put(key, colour);
            } else {
                return new CardSpecFailure(styleId + " palette '" + key + "' bad colour '" + value + "'", false);
            }
        }
        Integer titleLines = styleDto.maxTitleLines();
        // The defaults are one title line, unlimited body lines, and 'song_card_style_' plus the
        // style id as the resource name.
        int maxTitleLines = titleLines != null ? titleLines.intValue() : 1;
        Integer bodyLines = styleDto.maxBodyLines();
        int maxBodyLines = bodyLines != null ? bodyLines.intValue() : Integer.MAX_VALUE;
        String resName = styleDto.stringResName();
        String stringResName = resName != null ? resName : "song_card_style_".concat(styleId);
        Float landValue = styleDto.landSize();
        // The land size is used only when it is positive: 320 stays 320, while null, 0 or a
        // negative value gives 250.
        float land = (landValue != null ? landValue.floatValue() : -1.0f) > 0.0f ? landValue.floatValue() : 250.0f;
        return new CardSpecSuccess(new SongCard(styleId, maxTitleLines, maxBodyLines, premium, stringResName, fields, land, palette, composite, null));
    }
}
