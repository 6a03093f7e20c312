/*
 * An event that pairs a request id with either its value or its error.
 */
package app.core;

/** The result of a request: the request's id and the value, or the error. */
public final class ResultEvent {

    public final long requestId;

    public final Object value;

    public final Throwable error;

    public ResultEvent(long requestId, Object value, Throwable error) {
        this.requestId = requestId;
        this.value = value;
        this.error = error;
    }
}
