/*
 * Restart block for NavHost: when called with a composer it reruns NavHost with flags from
 * ViewModelRefresher.updateFlags(1), ignoring the int it is passed.
 */
package unnamed;

import app.core.Function2;
import app.core.KotlinUnit;
import app.core.UiComposer;
import app.core.ViewModelRefresher;

public final class NavigationHostWrapper implements Function2 {
    @Override // app.core.Function2
    public final Object combine(Object obj, Object obj2) {
        UiComposer compose = (UiComposer) obj;
        ((Integer) obj2).getClass();
        NavigationHost.NavHost(ViewModelRefresher.updateFlags(1), compose);
        return KotlinUnit.INSTANCE;
    }
}
