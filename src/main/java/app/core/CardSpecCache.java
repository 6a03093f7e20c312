/*
 * Compiles its regex once, at construction, so a malformed pattern fails there with
 * PatternSyntaxException; the compiled form is then reused for whole-input matches.
 */
package app.core;

import java.util.regex.Pattern;

/**
 * A regular expression compiled once and kept for reuse.
 */
public final class CardSpecCache {
    public final Pattern pattern;

    public CardSpecCache(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** True when the whole input matches. */
    public final boolean matches(CharSequence input) {
        // A new Matcher is made on each call, because a Pattern can be shared across threads but a
        // Matcher cannot. Input that only partly matches returns false.
        return pattern.matcher(input).matches();
    }
}
