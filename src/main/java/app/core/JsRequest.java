/*
 * An immutable request that carries only its string id.
 */
package app.core;

/**
 * A request sent to a script, with its id.
 */
public final class JsRequest {
    public final String id;

    public JsRequest(String id) {
        this.id = id;
    }
}
