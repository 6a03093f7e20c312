/*
 * Captures the arguments of one predictive back handler call, so that the call can be replayed
 * later when a composer and a force flag are given. It returns Unit, as a Kotlin function must.
 */
package app.core;

import kotlin.Unit;

/**
 * Composes the predictive back handler again with the arguments of its last composition.
 */
public final class BackHandlerRestart implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final Function2 onBack;
    public final int changed;

    public BackHandlerRestart(boolean enabled, Function2 onBack, int changed) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // ORing in 1 sets the lowest changed bit, which Compose restart lambdas use to force this
        // call to recompose.
        MediaUtils2.predictiveBackHandler(enabled, onBack, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
