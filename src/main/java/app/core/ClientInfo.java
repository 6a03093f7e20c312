/*
 * Holds the client type and package name behind getters and setters.
 */
package app.core;

/**
 * The message that describes the client of an event: its type and package.
 */
public class ClientInfo extends BuilderBase {
    /**
     * These defaults keep the getters non-null until a setter is given null.
     */
    private ClientType clientType = ClientType.UNKNOWN;
    private String packageName = "";

    public ClientType getClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** A builder that starts from a copy of this message. */
    public ClientInfoBuilder toBuilder() {
        // The builder starts from this message's current values.
        return new ClientInfoBuilder(this);
    }
}
