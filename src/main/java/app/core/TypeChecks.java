/*
 * Casts checked against a Kotlin function arity. Null passes through unchecked, and a matching
 * function is returned unchanged. Anything else throws a ClassCastException worded like a failed
 * Kotlin cast.
 */
package app.core;

/**
 * Checks that a value is a function that takes the given number of arguments.
 */
public final class TypeChecks {

    private TypeChecks() {
    }

    public static Object checkFunctionArity(int arity, Object function) {
        if (function != null && !kotlin.jvm.internal.TypeIntrinsics.isFunctionOfArity(function, arity)) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
        return function;
    }
}
