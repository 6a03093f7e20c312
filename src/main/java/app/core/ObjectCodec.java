/*
 * Converts values to text with encode, and back with decode.
 */
package app.core;

public interface ObjectCodec {
    String encode(Object value);

    Object decode(String text);
}
