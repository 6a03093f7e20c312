/*
 * Holds one config value as text, with a source code, and converts it on demand. The source is
 * checked first, so a static value yields false or 0 without parsing. The conversions trim the
 * text and throw IllegalArgumentException on text they cannot read.
 */
package app.core;

import java.util.regex.Pattern;

/**
 * One Remote Config value as text, with where it came from: 0 the static empty value, 1 an in-app
 * default, 2 the activated (fetched) set.
 */
public final class RemoteConfigValue {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * The empty alternative makes a blank value read as false.
     */
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final String value;
    public final int source;

    public RemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /** The value read as a boolean; a static value is false, and unreadable text throws. */
    public boolean asBoolean() {
        if (source == 0) {
            return false;
        }
        // Trimming and case-insensitive matching make " yes " and "On" both read as true.
        String text = value.trim();
        if (TRUE_PATTERN.matcher(text).matches()) {
            return true;
        }
        if (FALSE_PATTERN.matcher(text).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a boolean.");
    }

    /** The value read as a long; a static value is 0, and unreadable text throws. */
    public long asLong() {
        if (source == 0) {
            return 0L;
        }
        String text = value.trim();
        try {
            // parseLong accepts an optional sign, so "-42" gives -42. "3.5" or digits beyond the
            // long range end in the exception below.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a long.", e);
        }
    }
}
