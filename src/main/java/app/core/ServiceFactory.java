/*
 * Makes objects in one of two roles. When built with a provider and a holder, create() chooses
 * what to construct by type and reads the provider through get() and the holder through its
 * instance field on every call, so each call returns a new object. When built with a base URL, a
 * network client and a converter list, create(Class) returns service objects for API interfaces.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory implements ResultProvider {
	public final int type;
    public final ProviderWrapper contextProvider;
    public final InstanceHolder dependencyProvider;
    /** As a web API client: its base URL, network layer and body converters. */
    public String baseUrl;
    public NetworkClient callFactory;
    public java.util.List converterFactories;

	public ServiceFactory(ProviderWrapper contextProvider, InstanceHolder dependencyProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object create() {
        // Types 0 to 5 each have their own branch; any other value, including -1, takes the last
        // one.
        if (type == 0) {
        	return new TaggedHolder2(
                    (Clock) dependencyProvider.instance,
                    21,
                    (EventSource) contextProvider.get()
            );
        } else if (type == 1) {
        	return new QueueBinding(
                    (TaskQueue) contextProvider.get(),
                    (NoOpMarker) dependencyProvider.instance
            );
        } else if (type == 2) {
            // Type 2 also takes the shared default executor and requires it to be non-null before
            // building.
            Context context = (Context) contextProvider.get();
            ServiceDependency dependency = (ServiceDependency) dependencyProvider.instance;
            ExecutorHandle executor = Executors2.defaultExecutor;
            NullChecks.requireNonNull(executor);
        	return new ContextService(
                    context,
                    dependency,
                    executor,
                    0
            );
        } else if (type == 3) {
        	// Types 3 and 5 and the last branch all build ContextComponent. They differ in the
        	// type the dependency is cast to and in the last argument, 0, 1 or 2; a holder of the
        	// wrong type throws ClassCastException.
        	return new ContextComponent(
                    (Context) contextProvider.get(),
                    (ServiceDependency) dependencyProvider.instance,
                    0
            );
        } else if (type == 4) {
            return new ContextPresenter(
                    (Context) contextProvider.get(),
                    (PresenterFactory) dependencyProvider.instance
            );
        } else if (type == 5) {
        	return new ContextComponent(
                    (Context) contextProvider.get(),
                    (StoreDependency) dependencyProvider.instance,
                    1
            );
        } else {
        	return new ContextComponent(
                    (Context) contextProvider.get(),
                    (ViewDependency) dependencyProvider.instance,
                    2
            );
        }
    }

    /**
     * Always sets type 0, so create() on this object builds a TaggedHolder2.
     */
    public ServiceFactory(InstanceHolder dependencyProvider, ProviderWrapper contextProvider) {
		this.type = 0;
        this.dependencyProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * A web API client made by a ServiceBuilder: create(Class) gives its services. Its type is -1,
     * which create() does not expect.
     */
    public ServiceFactory(String baseUrl, NetworkClient callFactory, java.util.List converterFactories) {
        this.type = -1;
        this.contextProvider = null;
        this.dependencyProvider = null;
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.converterFactories = converterFactories;
    }

    /**
     * The service of the API interface. The Unsplash service can't be reached from this build, so
     * its photo search is answered by the local LocalPhotosApi; an interface that has no local
     * answer gets a service whose calls throw UnsupportedOperationException.
     */
    public Object create(Class api) {
        // Each call returns a new LocalPhotosApi rather than a proxy.
        if (api == PhotosApi.class) {
            return new LocalPhotosApi();
        }
        return java.lang.reflect.Proxy.newProxyInstance(api.getClassLoader(), new Class[]{api}, (proxy, method, args) -> {
            // Methods declared by Object, such as toString and hashCode, run on this factory
            // itself, so the proxy reports the factory's values.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            throw new UnsupportedOperationException(api.getSimpleName() + "." + method.getName() + " has no local answer");
        });
    }
}
