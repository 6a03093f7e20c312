/*
 * Builds the navigation graph: it fetches the DestinationNavigator from the builder's navigator
 * registry and adds to the builder's routes the cached destination that ProjectDashboardProvider
 * creates from it.
 */
package unnamed;

import app.core.Checks;
import app.core.DestinationNavigator;
import app.core.Function1;
import app.core.GraphBuilder;
import app.core.KotlinUnit;
import app.core.NavigatorRegistry;
import app.core.ProjectDashboardProvider;
import app.core.TsUtil;

public final class NavHostGraphBuilder implements Function1 {
    @Override // app.core.Function1
    public final Object invoke(Object obj) {
        GraphBuilder biuld = (GraphBuilder) obj;
        Checks.checkParam("$this$NavHost", biuld);
        NavigatorRegistry registry = biuld.registry;
        registry.getClass();
        DestinationNavigator dbService = (DestinationNavigator) registry.get(TsUtil.classOf(DestinationNavigator.class));
        biuld.routes.add(new ProjectDashboardProvider(dbService).createCachedInstance());
        return KotlinUnit.INSTANCE;
    }
}
