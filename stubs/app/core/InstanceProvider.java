// Stand-in for navigation's NavDestinationBuilder, which is not on the class path.
package app.core;

/**
 * Builds the destination of a route with a navigator; the destination is made once.
 */
public abstract class InstanceProvider {
    public final AppComponent navigator;
    public final String route;
    private ProvidedInstance instance;

    public InstanceProvider(AppComponent navigator, String route) {
        this.navigator = navigator;
        this.route = route;
    }

    /** The destination, under this builder's route. */
    public ProvidedInstance createCachedInstance() {
        if (instance == null) {
            instance = createInstance();
            instance.route = route;
        }
        return instance;
    }

    public abstract ProvidedInstance createInstance();
}
