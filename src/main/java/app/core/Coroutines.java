/*
 * Launch bridge that accepts loose arguments: a null scope means GlobalScope, a null context means
 * the empty context, and start may be a CoroutineStart or any enum whose constant name matches
 * one.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Launches coroutines from Java, through kotlinx.coroutines' launch.
 */
public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Launches block in scope (the global scope when null) with the given context; start is a
     * CoroutineStart or an enum constant of the same name (default when null).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Object block,
            int flags) {
        // DEFAULT stays when start is null or is neither a CoroutineStart nor an enum.
        CoroutineStart mode = CoroutineStart.DEFAULT;
        if (start instanceof CoroutineStart) {
            mode = (CoroutineStart) start;
        } else if (start instanceof Enum) {
            // Matching is by constant name, so a constant named LAZY maps to CoroutineStart.LAZY;
            // a name with no CoroutineStart match makes valueOf throw IllegalArgumentException.
            mode = CoroutineStart.valueOf(((Enum<?>) start).name());
        }
        // With a null scope the coroutine runs in GlobalScope and so has no parent job.
        return BuildersKt.launch(scope != null ? scope : GlobalScope.INSTANCE,
                context != null ? context : EmptyCoroutineContext.INSTANCE, mode, (Function2) block);
    }
}
