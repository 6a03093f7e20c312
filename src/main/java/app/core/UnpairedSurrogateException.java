/*
 * Signals a lone UTF-16 surrogate. The message is built from the index and length.
 */
package app.core;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(MessageFormatter.buildPairString(index, length, "Unpaired surrogate at index ", ""));
    }
}
