/*
 * A plain holder for a parsed style spec's values, read through record-style accessors and checked
 * later by StyleParser.
 */
package app.core;

import java.util.List;
import java.util.Map;

/**
 * A song card style as its JSON spec gives it, before {@link StyleParser} checks it: its id, the
 * engine version it needs, whether it is premium, its composite, the song fields it asks for, its
 * palette of "#RRGGBB" or "#AARRGGBB" colours by role, the most lines of its title and body, the
 * string resource of its name and its width in dp. Values the spec leaves out are null.
 */
public final class StyleDto {
    /**
     * Boxed types let a missing value stay null; unboxing a null one, such as maxTitleLines,
     * throws NullPointerException.
     */
    private String styleId;
    private Integer engineVersion;
    private Boolean isPremium;
    private CompositeDTO composite;
    /**
     * The list is returned as it is held, so changes made through it reach this object.
     */
    private List<String> fields;
    /**
     * Palette colours stay strings here; nothing in this class parses or checks them.
     */
    private Map<String, String> palette;
    private Integer maxTitleLines;
    private Integer maxBodyLines;
    private String stringResName;
    private Float landSize;

    public String styleId() {
        return styleId;
    }

    public Integer engineVersion() {
        return engineVersion;
    }

    public Boolean isPremium() {
        return isPremium;
    }

    public CompositeDTO composite() {
        return composite;
    }

    public List<String> fields() {
        return fields;
    }

    public Map<String, String> palette() {
        return palette;
    }

    public Integer maxTitleLines() {
        return maxTitleLines;
    }

    public Integer maxBodyLines() {
        return maxBodyLines;
    }

    public String stringResName() {
        return stringResName;
    }

    public Float landSize() {
        return landSize;
    }
}
