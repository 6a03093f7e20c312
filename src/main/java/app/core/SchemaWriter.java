/*
 * Writes a message's fields to an output through the given writer. Both arguments are untyped, and
 * a failed write surfaces as an IOException.
 */
package app.core;

import java.io.IOException;

/**
 * Writes the fields of a message to an output through the output's writer.
 */
public interface SchemaWriter {

    void writeTo(Object message, Object writer) throws IOException;
}
