package app.core;

/**
 * Builds a ClientInfo message, starting from a copy of a given one.
 */
public final class ClientInfoBuilder extends MessageBuilder {
    public ClientInfoBuilder(ClientInfo start) {
        super(start);
        // Builds on start.copy(), used as both instance and message, so edits go to that copy
        // rather than to start.
        this.instance = start.copy();
        this.message = this.instance;
    }
}
