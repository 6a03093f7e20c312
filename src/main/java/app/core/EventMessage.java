/*
 * Holds the client, source and name of a logged event as mutable properties.
 */
package app.core;

/**
 * The message of one logged event: its client, its source and its name.
 */
public class EventMessage extends BuilderBase {
    /**
     * The fields start as fresh objects and an empty name, so the getters give non-null values
     * until a setter passes null.
     */
    private ClientInfo clientInfo = new ClientInfo();
    private SourceInfo sourceInfo = new SourceInfo();
    private String eventName = "";

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
