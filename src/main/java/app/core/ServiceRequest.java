/*
 * Immutable bundle of a request's parts; client and options are shared references, so the client's
 * recorded state can still change after construction.
 */
package app.core;

/** A request to a service: the client it goes through, its options, its name and its id. */
public final class ServiceRequest {
    public final ServiceClient client;
    public final ServiceOptions options;
    public final String name;
    public final int id;

    public ServiceRequest(ServiceClient client, ServiceOptions options, String name, int id) {
        this.client = client;
        this.options = options;
        this.name = name;
        this.id = id;
    }
}
