/*
 * An immutable holder of one parsed value; the no-argument constructor gives a node whose value is
 * null.
 */
package app.core;

/**
 * A node of a parsed JSON document; a node read by {@link JsonStreams} holds the parsed value.
 */
public class JsonNode {
    public final Object value;

    public JsonNode() {
        this(null);
    }

    public JsonNode(Object value) {
        this.value = value;
    }
}
