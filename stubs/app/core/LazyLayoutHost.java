// Stand-in for Compose foundation's lazy layout host, which is not on the class path.
package app.core;

/**
 * Hosts a lazy layout in a composition. No Compose UI is there to measure items in this build, so
 * the layout runs in a group of its own and reads its item provider, which keeps the provider's
 * state current, and places nothing.
 */
public final class LazyLayoutHost {

    private LazyLayoutHost() {
    }

    public static void layout(ProviderSupplier itemProvider, UiModifier modifier, Object prefetchState, Callable2 measurePolicy, UiComposer composer, int changed) {
        composer.startReplaceGroup(-1);
        itemProvider.invoke();
        composer.endGroup(false);
    }
}
