package app.core;

/**
 * A source of bytes that can be handed to an encoder as one piece.
 */
public interface ByteSource {
}
