// Stand-in for the content lambda of Compose foundation's lazy layout, which is not on the class
// path.
package androidx.compose.foundation.lazy.layout;

import app.core.PrefetchState;
import app.core.UiModifier;
import app.core.ValueState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The content of a lazy layout: it builds the current item provider. Sub-composition of items is
 * not part of this build, so nothing more is laid out.
 */
public final class c implements Function2<Object, Object, Object> {
    public final PrefetchState prefetchState;
    public final UiModifier modifier;
    public final Object measurePolicy;
    public final ValueState itemProvider;

    public c(PrefetchState prefetchState, UiModifier modifier, Object measurePolicy, ValueState itemProvider) {
        this.prefetchState = prefetchState;
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.itemProvider = itemProvider;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Function0) itemProvider.getValue()).invoke();
        return Unit.INSTANCE;
    }
}
