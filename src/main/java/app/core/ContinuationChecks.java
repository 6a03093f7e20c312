/*
 * Answers true only for a block that extends Kotlin's BaseContinuationImpl, the base of compiled
 * suspend lambdas; any other object, or null, gives false.
 */
package app.core;

/**
 * Tells a compiled suspend lambda, which is its own continuation, from a plain function.
 */
public final class ContinuationChecks {

    private ContinuationChecks() {
    }

    public static boolean isContinuationImpl(Object block) {
        return block instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl;
    }
}
