// Stand-in for Compose navigation's controller factory, which is not on the class path.
package app.core;

import android.content.Context;

/**
 * Makes the navigation controller of a composition.
 */
public final class NavControllers {
    private NavControllers() {
    }

    /** A controller of context with the navigator of composed destinations. */
    public static ContextHolder create(Context context) {
        ContextHolder controller = new ContextHolder(context);
        controller.stateStore.navigatorProvider.add(new DestinationNavigator());
        return controller;
    }
}
