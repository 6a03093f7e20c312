package app.core;

/**
 * The message type of the repeated items of a {@link ProtoMessage}, named in its schema.
 */
public final class MessageField {
}
