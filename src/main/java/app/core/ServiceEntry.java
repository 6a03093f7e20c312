/*
 * Ties a service name, repository and config together, with two callbacks created per entry that
 * reference it, one tagged 0 and one tagged 1.
 */
package app.core;

public final class ServiceEntry {

    public final ServiceConfig config;

    public ServiceListener listener;
    public final ServiceRepository repository;
    public final String name;
    public final ServiceCallback successCallback = new ServiceCallback(this, 0);
    public final ServiceCallback failureCallback = new ServiceCallback(this, 1);


    public ServiceEntry(String str, ServiceRepository serviceRepository, ServiceConfig service) {
        name = str;
        repository = serviceRepository;
        config = service;
    }
}
