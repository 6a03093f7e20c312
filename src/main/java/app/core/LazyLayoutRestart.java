/*
 * Holds a lazy layout's item provider, modifier, prefetch state, measure policy and change flags
 * so the layout can be composed again with the same arguments.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Composes the lazy layout again with the arguments of its last composition.
 */
public final class LazyLayoutRestart implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Function0 itemProvider;
    public final UiModifier modifier;
    public final PrefetchState prefetchState;
    public final Function2 measurePolicy;
    /**
     * Kept as given; the lowest bit is set only when the restart runs.
     */
    public final int changed;

    public LazyLayoutRestart(Function0 itemProvider, UiModifier modifier, PrefetchState prefetchState, Function2 measurePolicy, int changed) {
        this.itemProvider = itemProvider;
        this.modifier = modifier;
        this.prefetchState = prefetchState;
        this.measurePolicy = measurePolicy;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        MediaUtils2.lazyLayout(itemProvider, modifier, prefetchState, measurePolicy, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
