/*
 * A checked IOException subtype, so parse failures pass through the same throws clauses as read
 * errors.
 */
package app.core;

import java.io.IOException;

/**
 * Thrown when protocol buffer data can't be parsed: it ends early, nests too deeply or holds an
 * invalid tag or length.
 */
public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}
