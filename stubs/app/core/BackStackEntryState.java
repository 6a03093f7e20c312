// Stand-in for navigation's NavBackStackEntryState, which is not on the class path.
package app.core;

import android.os.Bundle;

/**
 * The saved state of one back stack entry, as it was written into the bundle.
 */
public final class BackStackEntryState {
    public final Bundle state;

    public BackStackEntryState(Bundle state) {
        this.state = state;
    }
}
