/*
 * newBuilder puts a new empty message into a SelectorWrapper, and the static setters then fill one
 * part. The setters assign fields directly, so setting a second part does not clear the first.
 */
package app.core;

/** A request with one of a content, filter or session part set. */
public class RequestMessage {
    public ContentSpec content;
    public FilterSpec filter;
    public SessionSpec session;

    public static SelectorWrapper newBuilder() {
        SelectorWrapper builder = new SelectorWrapper(null);
        builder.instance = new RequestMessage();
        return builder;
    }

    public static void setContent(RequestMessage message, ContentSpec content) {
        message.content = content;
    }

    public static void setFilter(RequestMessage message, FilterSpec filter) {
        message.filter = filter;
    }

    public static void setSession(RequestMessage message, SessionSpec session) {
        message.session = session;
    }
}
