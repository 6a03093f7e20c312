/*
 * Holds one request's id, method name and arguments in final fields; the arguments may be any
 * object, including null.
 */
package app.core;

/** A request sent to a remote session: its id, its method and its arguments. */
public final class RequestEvent {

    public final long id;

    public final String method;

    public final Object arguments;

    public RequestEvent(long id, String method, Object arguments) {
        this.id = id;
        this.method = method;
        this.arguments = arguments;
    }
}
