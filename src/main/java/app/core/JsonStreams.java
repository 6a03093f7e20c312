/*
 * Parses a whole document from a token reader into a Gson JsonElement tree and wraps it in a
 * JsonNode.
 */
package app.core;

import com.google.gson.JsonParser;

/**
 * Parses JSON documents.
 */
public final class JsonStreams {

    private JsonStreams() {
    }

    /** The document read from the reader, its value a Gson tree. */
    public static JsonNode parse(JsonTokenReader reader) {
        return new JsonNode(JsonParser.parseReader(reader));
    }
}
