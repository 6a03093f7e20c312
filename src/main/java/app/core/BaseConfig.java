/*
 * Stands as a kotlin Function0 under two shared instances, STANDARD with kind 0 and
 * defaultInstance with kind 1. Both return null from invoke. A separate static factory makes a new
 * ImeLifecycleHelpers on each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A factory of configuration objects, called with invoke. imeHelpersInitializer makes the helpers
 * of the IME lifecycle observer.
 */
public class BaseConfig implements Function0<Object> {
    /**
     * The constructor reference makes a new helpers object on every invoke, not one shared
     * instance.
     */
    public static final Function0<ImeLifecycleHelpers> imeHelpersInitializer = ImeLifecycleHelpers::new;
    /**
     * Both shared instances behave the same; kind is kept, but invoke doesn't read it.
     */
    public static final BaseConfig STANDARD = new BaseConfig(0);
    public static final BaseConfig defaultInstance = new BaseConfig(1);

    public final int kind;

    public BaseConfig(int kind) {
        this.kind = kind;
    }

    /** The configuration this factory makes; the plain factories make none. */
    @Override
    public Object invoke() {
        // Null for every kind, so callers must accept a missing configuration.
        return null;
    }
}
