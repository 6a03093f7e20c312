/*
 * Serializes one message type to a writer field by field and passes on any I/O failure.
 */
package app.core;

import java.io.IOException;

/**
 * How one protocol buffer message type is written: its fields, in order, to the given writer.
 */
public interface MessageSchema {

    void writeTo(Object message, Object writer) throws IOException;
}
