/*
 * Bundles the client, the call kind and the key filter of one retrieve request in final fields; it
 * only holds them and makes no call itself.
 */
package app.core;

/**
 * The retrieve call of a Block Store request: reads the values stored under the keys of
 * keyFilter through client; kind tells which call of the client it is (17: retrieve bytes).
 */
public final class RequestAction {
    public final ApiClient client;
    public final int kind;
    public final KeyFilter keyFilter;

    public RequestAction(ApiClient client, int kind, KeyFilter keyFilter) {
        this.client = client;
        this.kind = kind;
        this.keyFilter = keyFilter;
    }
}
