/*
 * Each list is built by its factory the first time its Lazy value is read and then reused;
 * Kotlin's default lazy is synchronized.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The image loader's service targets, listed on first use: the fetcher targets and the decoder
 * targets.
 */
public final class ServiceTargets {
    public static final Lazy fetcherTargets = LazyKt.lazy(new ImageServiceFactory(18));
    public static final Lazy decoderTargets = LazyKt.lazy(new ImageServiceFactory(19));

    private ServiceTargets() {
    }
}
