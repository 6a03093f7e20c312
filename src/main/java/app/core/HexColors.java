/*
 * Validates hex colour strings against one precompiled pattern.
 */
package app.core;

import java.util.regex.Pattern;

/**
 * Checks on colours written as hex codes.
 */
public final class HexColors {
    /** #RRGGBB or #AARRGGBB. */
    private static final Pattern HEX_COLOR = Pattern.compile("^#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$");

    private HexColors() {
    }

    public static boolean isValid(String hex) {
        // null fails without being matched; otherwise the text must be '#' followed by exactly six
        // or eight hex digits, in either case.
        return hex != null && HEX_COLOR.matcher(hex).matches();
    }
}
