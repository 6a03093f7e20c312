/*
 * A static helper that normalizes search terms and drops those that must not be logged.
 */
package app.core;

import java.util.Locale;

/**
 * Makes search terms fit to send to analytics.
 */
public final class SearchTerms {
    private static final int MAX_LENGTH = 100;

    private SearchTerms() {
    }

    /**
     * The term lower-cased, with runs of white space made one space and cut to 100 characters;
     * null for a term with nothing left, or one that looks like an e-mail address or a long
     * number (a phone number), which are not sent.
     */
    public static String sanitize(String term) {
        if (term == null) {
            return null;
        }
        // Locale.ROOT keeps the lower-casing the same whatever the device's language.
        String clean = term.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
        // Digits are counted over the whole term: "call 555 1234" has seven and is dropped, while
        // "top 10 gifs" has two and is kept.
        if (clean.isEmpty() || clean.contains("@") || clean.replaceAll("[^0-9]", "").length() >= 7) {
            return null;
        }
        // The cut comes after normalizing, so the 100 characters are counted on the collapsed
        // text.
        return clean.length() > MAX_LENGTH ? clean.substring(0, MAX_LENGTH) : clean;
    }
}
