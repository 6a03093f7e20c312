/*
 * Key whose instances are equal when their text is equal; null text is allowed, and EMPTY holds
 * it.
 */
package app.core;

import java.util.Arrays;

public final class TextKey implements KeyType
{
    public static final TextKey EMPTY;
    public final String text;
    
    static {
        EMPTY = new TextKey(null);
    }
    
    public TextKey(final String text) {
        this.text = text;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof TextKey && Strings.areEqual(this.text, ((TextKey)o).text));
    }
    
    @Override
    public final int hashCode() {
        // Hashing a one-element array yields 31 plus the text's hash, or 31 for null.
        return Arrays.hashCode(new Object[] { this.text });
    }
}
