/*
 * Tokenises text in one pass. Letters and digits build up a word, and any other character ends it.
 * The tokens feed a rolling hash through toHashValue.
 */
package app.core;

import java.util.ArrayList;

/** Splits text into word tokens and gives each token its hash value for the rolling hash. */
public final class TaskWrapperTokens {

    private TaskWrapperTokens() {
    }

    /** The hash value of a token: its string hash code. */
    public static int toHashValue(String token) {
        // Equal tokens always get the same value, and case matters, so "Word" and "word" usually
        // differ.
        return token.hashCode();
    }

    /**
     * The words of the text: runs of letters and digits. With keepApostrophes, an apostrophe
     * inside a word stays part of it.
     */
    public static String[] split(String text, boolean keepApostrophes) {
        ArrayList<String> tokens = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // An apostrophe is kept only after a word has started, so a leading one splits. With
            // keepApostrophes, "don't 'x'" gives don't and x'; without it, it gives don, t and x.
            if (Character.isLetterOrDigit(c) || (keepApostrophes && c == '\'' && word.length() > 0)) {
                word.append(c);
            } else if (word.length() > 0) {
                tokens.add(word.toString());
                word.setLength(0);
            }
        }
        // This keeps the word that runs to the end of the text. Empty text gives an empty array.
        if (word.length() > 0) {
            tokens.add(word.toString());
        }
        return tokens.toArray(new String[0]);
    }
}
