/*
 * Static bridge from untyped Java callers to kotlinx.coroutines, plus packing helpers. Every
 * launch overload ends in one BuildersKt.launch call with the defaults filled in, and runBlocking
 * and withContext likewise cast their arguments and forward them. Colours are packed in two steps:
 * rgb forms a 32-bit opaque ARGB number, then color shifts it into the upper half of a long.
 * toSize turns a packed int size into a packed float size with the same layout.
 */
package app.core;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Static helpers shared by the coroutine code: launching a block in a scope, running one to its
 * end, and the small packing helpers (colours, sizes) and checks that the same callers use.
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /**
     * Launches block (a suspend function of the scope) in scope. A null context adds nothing to
     * the scope's context and a null start is CoroutineStart.DEFAULT; mask only marks which of the
     * two were left out.
     */
    @SuppressWarnings("unchecked")
    public static Job launch(Object scope, Object context, Object start, Object block, int mask) {
        // Any value that is not a CoroutineContext, not only null, counts as the empty context, so
        // nothing is added to the scope's context.
        CoroutineContext ctx = context instanceof CoroutineContext ? (CoroutineContext) context
                : EmptyCoroutineContext.INSTANCE;
        // A non-null start that is not a CoroutineStart makes this cast throw ClassCastException.
        CoroutineStart how = start != null ? (CoroutineStart) start : CoroutineStart.DEFAULT;
        // scope must be a CoroutineScope and block a Function2; the raw cast accepts any suspend
        // lambda of the scope.
        return BuildersKt.launch((CoroutineScope) scope, ctx, how, (Function2) block);
    }

    /** Launches block in scope with the given context and start, as {@link #launch(Object, Object, Object, Object, int)}. */
    public static Job launch(Object scope, Object context, Object start, Object block) {
        return launch(scope, context, start, block, 0);
    }

    /** The same as launch; the callers use it where both context and start are the defaults. */
    public static Job launchDefault(Object scope, Object context, Object start, Object block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    /** Runs block on the calling thread until it ends and returns its result. */
    @SuppressWarnings("unchecked")
    public static Object runBlocking(Object block) {
        try {
            // Runs with the empty context, so the block gets an event loop on this thread rather
            // than a dispatcher from the caller.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before wrapping, so callers further up can still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            // The checked InterruptedException is rethrown unchecked, so this method declares no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the suspend function action with receiver value and completion directly, without a
     * dispatcher; returns its result or the suspended marker.
     */
    @SuppressWarnings("unchecked")
    public static Object startUnintercepted(Object action, Object value, Continuation completion) {
        // The function is invoked on the calling thread with no dispatcher step, and runs until it
        // finishes or returns the suspended marker.
        return ((Function2<Object, Continuation, Object>) action).invoke(value, completion);
    }

    /**
     * Runs block (a suspend function of the scope) in context and returns its result, or the
     * suspended marker, to continuation: kotlinx's withContext for callers that hold their own
     * continuation.
     */
    @SuppressWarnings("unchecked")
    public static Object withContext(Object context, Object block, Continuation continuation) {
        // context must be a CoroutineContext and block a Function2, or the casts throw
        // ClassCastException.
        return BuildersKt.withContext((CoroutineContext) context, (Function2) block, continuation);
    }

    /**
     * Throws the failure that a coroutine was resumed with: Kotlin's own failed result, or this
     * package's {@link Failure}. Any other value passes.
     */
    public static void throwOnFailure(Object result) {
        // Kotlin's check runs first; a result that passes it still goes through
        // AppHelpers.throwOnFailure.
        kotlin.ResultKt.throwOnFailure(result);
        AppHelpers.throwOnFailure(result);
    }

    /** A packed colour value from an opaque red, green and blue (0 to 255 each). */
    public static long rgb(int red, int green, int blue) {
        // Each channel is masked to 8 bits, so 256 wraps to 0; for example rgb(255, 128, 0) gives
        // 0xFFFF8000, which color turns into 0xFFFF800000000000.
        return color(0xFF000000L | ((red & 0xFFL) << 16) | ((green & 0xFFL) << 8) | (blue & 0xFFL));
    }

    /** A packed colour value from an ARGB number: the 32 colour bits in the upper half. */
    public static long color(long argb) {
        // Only the low 32 bits of argb are kept and moved into the upper half, so the lower 32
        // bits of the result are always 0.
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** An integer size (width in the upper 32 bits, height in the lower) as a float size. */
    public static long toSize(long intSize) {
        // The halves are read as signed ints before conversion; for example width 3 and height 5
        // become 3.0f and 5.0f, and their raw float bits go back into the same halves.
        float width = (float) (int) (intSize >> 32);
        float height = (float) (int) intSize;
        // Masking the height bits keeps a negative float's sign extension from overwriting the
        // width half.
        return ((long) Float.floatToRawIntBits(width) << 32)
                | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** Whether view is GONE. */
    public static boolean isViewGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    /** value, which must not be negative; name labels the error. */
    public static int checkNonNegative(int value, String name) {
        // Zero passes and only negatives throw; for example checkNonNegative(-1, "count") fails
        // with "count cannot be negative but was: -1".
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
