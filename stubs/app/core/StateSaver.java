// Stand-in for Compose navigation's saver lambdas, which are not on the class path.
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

/**
 * The save side of a saver, by kind: 22 saves a navigation controller ({@link ContextHolder}) as
 * the bundle that its restore side (NavEventHandler kind 1) reads back.
 */
public final class StateSaver implements Function2 {
    public final int kind;

    public StateSaver(int kind) {
        this.kind = kind;
    }

    /** Called with the saver scope and the value to save. */
    @Override
    public Object combine(Object scope, Object value) {
        NavStateStore store = ((ContextHolder) value).stateStore;
        Bundle bundle = new Bundle();
        if (store.navigatorState != null) {
            bundle.putBundle("android-support-nav:controller:navigatorState", store.navigatorState);
        }
        if (store.backStack != null) {
            bundle.putParcelableArrayList("android-support-nav:controller:backStack",
                    new ArrayList<>(java.util.Arrays.asList(store.backStack)));
        }
        if (!store.backStackIds.isEmpty()) {
            int[] destIds = new int[store.backStackIds.size()];
            ArrayList<String> ids = new ArrayList<>();
            int i = 0;
            for (Object entry : store.backStackIds.entrySet()) {
                Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
                destIds[i++] = (Integer) pair.getKey();
                // No id is written as "".
                ids.add(pair.getValue() == null ? "" : (String) pair.getValue());
            }
            bundle.putIntArray("android-support-nav:controller:backStackDestIds", destIds);
            bundle.putStringArrayList("android-support-nav:controller:backStackIds", ids);
        }
        if (!store.backStackMap.isEmpty()) {
            ArrayList<String> stateIds = new ArrayList<>();
            for (Object entry : store.backStackMap.entrySet()) {
                Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
                String id = (String) pair.getKey();
                stateIds.add(id);
                ArrayList<Bundle> states = new ArrayList<>();
                for (Object state : (Iterable<?>) pair.getValue()) {
                    states.add(((BackStackEntryState) state).state);
                }
                bundle.putParcelableArrayList("android-support-nav:controller:backStackStates:" + id, states);
            }
            bundle.putStringArrayList("android-support-nav:controller:backStackStates", stateIds);
        }
        if (((ContextHolder) value).changed) {
            bundle.putBoolean("android-support-nav:controller:deepLinkHandled", true);
        }
        // The bundle is returned even when nothing was written to it, where NavController's
        // saveState gives null.
        return bundle;
    }
}
