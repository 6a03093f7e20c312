package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The shared log, {@code a}, made on its first use.
 */
public final class cf7 {

    public static final Lazy<xj6> a = LazyKt.lazy(xj6::new);

    private cf7() {
    }
}
