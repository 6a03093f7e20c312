/*
 * A static wrapper that forwards to Kotlin's StringsKt.startsWith, so Java code can ask for
 * case-insensitive prefix matching.
 */
package app.core;

import kotlin.text.StringsKt;

/**
 * Prefix checks of the Kotlin standard library.
 */
public final class PrefixUtils {

    private PrefixUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
