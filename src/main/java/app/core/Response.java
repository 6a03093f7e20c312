/*
 * A caller checks body for null before using it, since a failed call carries only its status.
 */
package app.core;

/**
 * The answer of an HTTP call: the raw status and the converted body (null when the call did not
 * succeed).
 */
public final class Response {
    public final HttpResponse status;
    public final Object body;

    public Response(HttpResponse status, Object body) {
        this.status = status;
        this.body = body;
    }
}
