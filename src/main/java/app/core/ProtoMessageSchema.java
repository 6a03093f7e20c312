package app.core;

/**
 * The schema of a message type that can also be read as a group, up to its end tag.
 */
public abstract class ProtoMessageSchema implements ProtoSchema {

    /**
     * Reads the group's fields from data[start, end) into message until endGroupTag; returns the
     * position after the end tag.
     */
    public abstract int parseGroup(Object message, byte[] data, int start, int end, int endGroupTag, DecodeRegisters registers) throws ProtoParseException;
}
