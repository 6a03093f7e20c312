/*
 * Lifecycle of one message type: create it with newInstance, fill it with mergeFrom over
 * data[start, end), then freeze it with makeImmutable.
 */
package app.core;

/**
 * How one protocol buffer message type is built and read: a new instance, the merge of encoded
 * bytes into it, and freezing it once parsed.
 */
public interface ProtoSchema {
    ProtoMessage newInstance();

    void mergeFrom(Object message, byte[] data, int start, int end, DecodeRegisters registers) throws ProtoParseException;

    void makeImmutable(Object message);
}
