/*
 * Holds the Compose host's back stack as a mutable list that starts empty and is changed in place.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation state of the Compose host, made by its view model initializer: the back stack of
 * the destinations shown, newest last.
 */
public final class ComposeNavState {
    public final List<NavDestination> backStack = new ArrayList<>();
}
