/*
 * Static helpers for Compose code. One packs an ARGB colour into the long colour format. The other
 * two are thin wrappers over coroutine launch and withContext that fill in defaults and cast
 * untyped blocks to the function type the library takes.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Small value functions shared by the Compose-side classes.
 */
public final class SharedFunctions {

    private SharedFunctions() {
    }

    /**
     * The packed colour value of an ARGB colour (0xAARRGGBB) in the sRGB space: the ARGB bits sit in
     * the upper 32 bits, the lower bits (colour space id 0) stay clear.
     */
    public static long color(long argb) {
        // The mask stops a sign-extended int from filling the top bits. For example, 0xFF112233
        // becomes 0xFF11223300000000.
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /**
     * Launches block (a suspend block on the scope) in scope. Bit 1 of defaults leaves the context
     * out (the scope's own), bit 2 the start mode (started at once).
     */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block,
            int defaults) {
        // A set bit or a null argument both fall back to the default. For example, defaults 3
        // launches with the empty context and the default start, whatever was passed.
        CoroutineContext launchContext = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE
                : context;
        CoroutineStart launchStart = (defaults & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        // The block must be a two-argument function, or the cast throws ClassCastException.
        return BuildersKt.launch(scope, launchContext, launchStart, (Function2) block);
    }

    /**
     * Runs block (a suspend block on a scope) in context and hands its result to continuation;
     * answers COROUTINE_SUSPENDED while it runs.
     */
    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Object block, Object continuation) {
        // The same cast applies here, and the continuation must be a Continuation.
        return BuildersKt.withContext(context, (Function2) block, (Continuation) continuation);
    }
}
