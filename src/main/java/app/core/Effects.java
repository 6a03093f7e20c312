/*
 * Stores a composable effect's state in the composer's slots, in order. The key check comes first,
 * then the remembered job or disposer in the next slot. A first composition finds the slot EMPTY
 * and always runs the effect; later compositions run it again only when a key changed, first
 * cancelling the old job or running the old disposer. Launched blocks run in a fresh main-thread
 * scope.
 */
package app.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;

/**
 * The side effects of composables, for the plain composer of this build ({@link UiComposer}): a
 * launched effect runs its suspending block on the main thread when first composed and again,
 * after cancelling the running one, whenever its key changes; a disposable effect is disposed and
 * run again when one of its keys changes.
 */
public final class Effects {
    private Effects() {
    }

    /** A launched effect whose block is a suspending lambda of the app. */
    public static void launched(Object key, UiComposer composer, SuspendBlock effect) {
        launchedEffect(key, composer, effect);
    }

    /**
     * Runs the block (a {@link SuspendBlock} or a two-argument function taking the scope and the
     * continuation) in a new coroutine when the key is new; the job is kept in the next slot.
     */
    public static void launchedEffect(Object key, UiComposer composer, Object effect) {
        // changed must be called before rememberedValue, because each call consumes its slot in
        // order.
        boolean keyChanged = composer.changed(key);
        Object running = composer.rememberedValue();
        // A first composition finds EMPTY in the slot, so the effect runs even when the key counts
        // as unchanged.
        if (!keyChanged && running != ComposerDefaults.EMPTY) {
            return;
        }
        if (running instanceof Job) {
            ((Job) running).cancel(null);
        }
        // A SuspendBlock is wrapped as the two-argument function that launch expects, and any
        // other effect must already be one.
        Function2 block = effect instanceof SuspendBlock
                ? (scope, continuation) -> ((SuspendBlock) effect).j(scope, continuation)
                : (Function2) effect;
        Job job = BuildersKt.launch(createCompositionScope(composer), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
        composer.updateRememberedValue(job);
    }

    /**
     * A disposable effect keyed on two values: when either is new, the previous effect's disposer
     * runs and the effect (a one-argument function, given no scope) runs again; what it returns,
     * when a {@link Runnable}, is its disposer, kept in the next slot.
     */
    public static void disposableEffect(Object key1, Object key2, Object effect, UiComposer composer) {
        // The non-short-circuit | makes both changed calls run, so both key slots are always
        // consumed. With ||, a changed first key would skip the second key's slot and shift every
        // later slot.
        boolean keysChanged = composer.changed(key1) | composer.changed(key2);
        Object disposer = composer.rememberedValue();
        if (!keysChanged && disposer != ComposerDefaults.EMPTY) {
            return;
        }
        // The old disposer runs before the new effect, so the cleanup happens before the setup.
        if (disposer instanceof Runnable) {
            ((Runnable) disposer).run();
        }
        // A result that is not a Runnable is stored as it is, and it will not be run as a disposer
        // later.
        composer.updateRememberedValue(((Function1) effect).invoke(null));
    }

    /** A coroutine scope whose work runs on the main thread, for the effects of a composition. */
    public static CoroutineScope createCompositionScope(UiComposer composer) {
        // Every call builds a new scope on the main-thread executor, so the launched blocks resume
        // on the main thread.
        return CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(CallbackExecutors.mainThread));
    }
}
