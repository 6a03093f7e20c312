// Stand-in for navigation's NavGraphBuilder, which is not on the class path.
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a navigation graph: the destinations added to routes, made with the navigators of
 * registry; the first one is the start.
 */
public final class GraphBuilder {
    public final NavigatorRegistry registry;
    public final List<ProvidedInstance> routes = new ArrayList<>();

    public GraphBuilder(NavigatorRegistry registry) {
        this.registry = registry;
    }
}
