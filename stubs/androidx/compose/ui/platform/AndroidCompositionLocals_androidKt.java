// Stand-in for Compose UI's Android composition locals, which are not on the class path.
package androidx.compose.ui.platform;

import app.core.CompositionLocals;

/**
 * The Android composition locals under the names the recovered code reads: {@link #a} the
 * configuration, {@link #b} the context, {@link #f} the view, and the lifecycle owner. None is
 * provided in this build, so each holds no value.
 */
public final class AndroidCompositionLocals_androidKt {
    /**
     * Each local holds null here. In Compose these locals have no default value, and reading one
     * that no provider sets throws IllegalStateException.
     */
    public static final CompositionLocals.Local a = new CompositionLocals.Local(null);
    public static final CompositionLocals.Local b = new CompositionLocals.Local(null);
    public static final CompositionLocals.Local f = new CompositionLocals.Local(null);
    private static final CompositionLocals.Local LOCAL_LIFECYCLE_OWNER = new CompositionLocals.Local(null);

    private AndroidCompositionLocals_androidKt() {
    }

    public static CompositionLocals.Local getLocalLifecycleOwner() {
        return LOCAL_LIFECYCLE_OWNER;
    }
}
