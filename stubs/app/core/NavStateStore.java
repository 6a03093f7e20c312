// Stand-in for the saved state of navigation's NavController, which is not on the class path.
package app.core;

import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * What a navigation controller keeps across a saved instance state: its navigators' state, the
 * back stack, the ids of the saved back stacks by destination, and those back stacks' states.
 */
public abstract class NavStateStore {
    public Bundle navigatorState;
    public Bundle[] backStack;
    public final LinkedHashMap backStackIds = new LinkedHashMap();
    public final LinkedHashMap backStackMap = new LinkedHashMap();
}
