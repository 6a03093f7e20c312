// Stand-in for Compose navigation's NavHost, which is not on the class path.
package app.core;

/**
 * The navigation host: it builds the graph and composes its start destination (the first route)
 * with a back stack entry of it. Only the start destination is ever shown here.
 */
public final class NavHosts {
    private NavHosts() {
    }

    public static void navHost(ContextHolder controller, Function1 builder, Composer composer) {
        NavigatorRegistry registry = controller.stateStore.navigatorProvider;
        GraphBuilder graph = new GraphBuilder(registry);
        builder.invoke(graph);
        // The first route added is the start, so an empty graph throws here; NavHost uses the
        // start destination it is given.
        ProvidedInstance start = graph.routes.get(0);
        DestinationNavigator navigator = (DestinationNavigator) registry.get(DestinationNavigator.class);
        BackStackEntry entry = navigator.getState().createEntry(new Destination(start.route, null), null);
        composer.startGroup(start.route.hashCode());
        ((kotlin.jvm.functions.Function4) ((CallbackAdapter) start).callback).invoke(ContentScope.INSTANCE, entry,
                composer, 0);
        composer.end(false);
    }
}
