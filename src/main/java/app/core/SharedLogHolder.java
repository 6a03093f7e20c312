/*
 * Holds one UpdateLogger built on first use; Kotlin's default lazy mode locks that first build, so
 * all callers share one logger.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The shared log, {@code a}, made on its first use.
 */
public final class SharedLogHolder {

    public static final Lazy<UpdateLogger> a = LazyKt.lazy(UpdateLogger::new);

    private SharedLogHolder() {
    }
}
