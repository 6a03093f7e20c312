package app.core;

/**
 * The store call of a Block Store request: writes record through client; kind tells which call
 * of the client it is (26: store bytes).
 */
public final class TopicsManager {
    public final ApiClient client;
    public final int kind;
    public final IdentityRecord record;

    public TopicsManager(ApiClient client, int kind, IdentityRecord record) {
        this.client = client;
        this.kind = kind;
        this.record = record;
    }
}
