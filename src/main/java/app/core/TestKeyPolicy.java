/*
 * Answers from the running app's own debuggable flag, so the result follows the build type and
 * never looks at any package.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether packages signed with test keys are accepted: only in a debuggable build of the app.
 */
public final class TestKeyPolicy {

    private TestKeyPolicy() {
    }

    public static boolean isAllowed(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
