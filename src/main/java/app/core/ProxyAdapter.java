/*
 * Builder that only hands the given message to its GeneratedMessageBuilder superclass.
 */
package app.core;

public final class ProxyAdapter extends GeneratedMessageBuilder {
    public ProxyAdapter(BaseMessage message) {
        super(message);
    }
}
